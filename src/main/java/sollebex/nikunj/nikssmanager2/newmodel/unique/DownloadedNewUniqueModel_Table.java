/*
 * Maps DownloadedNewUniqueModel objects to the SQLite table `DownloadedNewUniqueModel` for DBFlow,
 * using the text column folderpath as primary key instead of a numeric id. Writes copy the six
 * getters into ContentValues or a prepared statement in the order of ALL_COLUMN_PROPERTIES, reads
 * set them back from a cursor, and exists, update and delete each locate a row through the
 * folderpath clause. A change to the column list has to be made in step across the property array,
 * the bind methods, the SQL strings and loadFromCursor.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class DownloadedNewUniqueModel_Table extends ModelAdapter<DownloadedNewUniqueModel> {
    public static final Property<String> demoUrl = new Property(DownloadedNewUniqueModel.class, "demoUrl");

    public static final Property<String> folderpath = new Property(DownloadedNewUniqueModel.class, "folderpath");

    public static final Property<String> demoUrl_path = new Property(DownloadedNewUniqueModel.class, "demoUrl_path");

    public static final Property<String> name = new Property(DownloadedNewUniqueModel.class, "name");

    public static final Property<Integer> lock = new Property(DownloadedNewUniqueModel.class, "lock");

    /**
     * showReward is stored as a column even though the model gives it no Gson key, so its value
     * comes from the setter or its 0 default.
     */
    public static final Property<Integer> showReward = new Property(DownloadedNewUniqueModel.class, "showReward");

    /**
     * Order matches the creation query and every bind method, demoUrl first and showReward last.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl, folderpath, demoUrl_path, name, lock, showReward};

    public DownloadedNewUniqueModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<DownloadedNewUniqueModel> getModelClass() {
        return DownloadedNewUniqueModel.class;
    }

    public final String getTableName() {
        return "`DownloadedNewUniqueModel`";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Puts all six columns, including the folderpath key, since the database assigns no key for
     * this table.
     */
    public final void bindToInsertValues(ContentValues contentValues, DownloadedNewUniqueModel downloadedNewUniqueModel) {
        contentValues.put("`demoUrl`", downloadedNewUniqueModel.getDemoUrl());
        contentValues.put("`folderpath`", downloadedNewUniqueModel.getFolderpath());
        contentValues.put("`demoUrl_path`", downloadedNewUniqueModel.getDemoUrl_path());
        contentValues.put("`name`", downloadedNewUniqueModel.getName());
        contentValues.put("`lock`", Integer.valueOf(downloadedNewUniqueModel.getLock()));
        contentValues.put("`showReward`", Integer.valueOf(downloadedNewUniqueModel.getShowReward()));
    }

    /**
     * Binds the six columns at i+1 to i+6; with i of 0 this fills the six placeholders of
     * getCompiledStatementQuery in order, and null strings are bound as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, DownloadedNewUniqueModel downloadedNewUniqueModel, int i) {
        databaseStatement.bindStringOrNull(i + 1, downloadedNewUniqueModel.getDemoUrl());
        databaseStatement.bindStringOrNull(i + 2, downloadedNewUniqueModel.getFolderpath());
        databaseStatement.bindStringOrNull(i + 3, downloadedNewUniqueModel.getDemoUrl_path());
        databaseStatement.bindStringOrNull(i + 4, downloadedNewUniqueModel.getName());
        databaseStatement.bindLong(i + 5, (long) downloadedNewUniqueModel.getLock());
        databaseStatement.bindLong(i + 6, (long) downloadedNewUniqueModel.getShowReward());
    }

    /**
     * Indexes 1 to 6 are the SET values and 7 is the WHERE key. Both folderpath bindings read the
     * same getter, so the statement only reaches the row whose key equals the object's current
     * folderpath: a row stored under a, with the object now holding b, is matched by WHERE
     * folderpath = b, not a.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, DownloadedNewUniqueModel downloadedNewUniqueModel) {
        databaseStatement.bindStringOrNull(1, downloadedNewUniqueModel.getDemoUrl());
        databaseStatement.bindStringOrNull(2, downloadedNewUniqueModel.getFolderpath());
        databaseStatement.bindStringOrNull(3, downloadedNewUniqueModel.getDemoUrl_path());
        databaseStatement.bindStringOrNull(4, downloadedNewUniqueModel.getName());
        databaseStatement.bindLong(5, (long) downloadedNewUniqueModel.getLock());
        databaseStatement.bindLong(6, (long) downloadedNewUniqueModel.getShowReward());
        databaseStatement.bindStringOrNull(7, downloadedNewUniqueModel.getFolderpath());
    }

    /**
     * Deletes by folderpath alone, the single placeholder of getDeleteStatementQuery.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, DownloadedNewUniqueModel downloadedNewUniqueModel) {
        databaseStatement.bindStringOrNull(1, downloadedNewUniqueModel.getFolderpath());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `DownloadedNewUniqueModel`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?)";
    }

    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table; the PRIMARY
        // KEY clause makes folderpath the key that every lookup below uses.
        return "CREATE TABLE IF NOT EXISTS `DownloadedNewUniqueModel`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`folderpath`))";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DownloadedNewUniqueModel` WHERE `folderpath`=?";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `DownloadedNewUniqueModel` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `folderpath`=?";
    }

    /**
     * There is no guard value to skip the query here, so every call runs a count against the
     * folderpath clause.
     */
    public final boolean exists(DownloadedNewUniqueModel downloadedNewUniqueModel, DatabaseWrapper databaseWrapper) {
        return SQLite.selectCountOf(new IProperty[0]).from(DownloadedNewUniqueModel.class).where(getPrimaryConditionClause(downloadedNewUniqueModel)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(DownloadedNewUniqueModel downloadedNewUniqueModel) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(folderpath.eq(downloadedNewUniqueModel.getFolderpath()));
        return clause;
    }

    /**
     * Accepts the column name with or without backticks, since quoteIfNeeded adds them; any other
     * name throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`demoUrl`":
                return demoUrl;
            case "`folderpath`":
                return folderpath;
            case "`demoUrl_path`":
                return demoUrl_path;
            case "`name`":
                return name;
            case "`lock`":
                return lock;
            case "`showReward`":
                return showReward;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Restores all six fields; ints fall back to 0 and strings to null when a column is missing or
     * NULL.
     */
    public final void loadFromCursor(FlowCursor flowCursor, DownloadedNewUniqueModel downloadedNewUniqueModel) {
        downloadedNewUniqueModel.setDemoUrl(flowCursor.getStringOrDefault("demoUrl"));
        downloadedNewUniqueModel.setFolderpath(flowCursor.getStringOrDefault("folderpath"));
        downloadedNewUniqueModel.setDemoUrl_path(flowCursor.getStringOrDefault("demoUrl_path"));
        downloadedNewUniqueModel.setName(flowCursor.getStringOrDefault("name"));
        downloadedNewUniqueModel.setLock(flowCursor.getIntOrDefault("lock"));
        downloadedNewUniqueModel.setShowReward(flowCursor.getIntOrDefault("showReward"));
    }

    /**
     * Gives DBFlow an empty object to fill through loadFromCursor.
     */
    public final DownloadedNewUniqueModel newInstance() {
        return new DownloadedNewUniqueModel();
    }
}
