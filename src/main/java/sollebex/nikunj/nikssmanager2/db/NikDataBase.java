package sollebex.nikunj.nikssmanager2.db;

public class NikDataBase {

    public static final String NAME = "NikssManager";   // we are giving a name to our database
    public static final int VERSION = 3;                // we are setting the database version
}
