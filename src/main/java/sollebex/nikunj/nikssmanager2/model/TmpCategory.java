package sollebex.nikunj.nikssmanager2.model;

/**
 * Gson target of ClientService.getTmpCategory. Nothing reads a category's fields, so it declares
 * none.
 */
public class TmpCategory {
}
