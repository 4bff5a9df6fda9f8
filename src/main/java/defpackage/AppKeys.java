package defpackage;

/**
 * Keys of the stored answers. Names that stand for the same answer share one key: the name and
 * gender that UserInfoActivity stores are the ones ProfileActivity shows, and the flag that ends
 * the permission walk is the one PromoActivity reads to skip it.
 */
public class AppKeys {
    public static final String PRIVACY_ACCEPTED = "privacy_accepted";
    public static final String TERMS_ACCEPTED = "terms_accepted";
    public static final String AGE_SELECTED = "age_selected";
    public static final String CHECK_DONE = "check_done";
    public static final String STORAGE_PERMISSION = CHECK_DONE;
    public static final String PROFILE_COMPLETED = "profile_completed";
    public static final String USER_NAME = "user_name";
    public static final String NAME = USER_NAME;
    public static final String USER_GENDER = "user_gender";
    public static final String GENDER = USER_GENDER;
    public static final String CALL_COUNT = "call_count";
}
