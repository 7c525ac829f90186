package unnamed;

import java.util.List;

/** Queries of user_profile; implemented by UserProfileDaoImpl. */
public interface UserProfileDao {
    void insert(ProfileData profile);

    void deleteAll();

    ProfileData getProfile(Integer userId);

    List<ProfileData> getUnsyncedProfile(Integer userId);
}
