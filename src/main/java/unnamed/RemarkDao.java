package unnamed;

/** Writes table_solcare; implemented by RemarkDaoImpl. */
public interface RemarkDao {
    void insert(RemarkItem remark);
}
