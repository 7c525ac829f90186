package unnamed;

import java.util.List;

/** Queries of tbl_assets; implemented by StaffTaskDaoImpl. */
public interface StaffTaskDao {
    void insert(Asset asset);

    void deleteAll();

    List<Asset> findByUserId(Integer staffId);
}
