/*
 * Maps DownloadedTemplateDTO to the SQLite table of the same name, keyed by folderpath. Each query
 * string is paired with a bind method that fills its ? placeholders in the same column order: the
 * INSERT with bindToInsertStatement, the UPDATE with bindToUpdateStatement and the DELETE with
 * bindToDeleteStatement. getPrimaryConditionClause builds the folderpath match that exists uses,
 * and loadFromCursor turns a row back into a model. Adding a column means changing the creation
 * query, all three statement strings, every bind method, loadFromCursor, ALL_COLUMN_PROPERTIES and
 * getProperty together.
 */
package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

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

public final class DownloadedTemplateDTO_Table extends ModelAdapter<DownloadedTemplateDTO> {

    public static final Property<String> demoUrl = new Property<String>(DownloadedTemplateDTO.class, "demoUrl");

    public static final Property<String> folderpath = new Property<String>(DownloadedTemplateDTO.class, "folderpath");

    public static final Property<String> demoUrl_path = new Property<String>(DownloadedTemplateDTO.class, "demoUrl_path");

    public static final Property<String> name = new Property<String>(DownloadedTemplateDTO.class, "name");

    public static final Property<Integer> lock = new Property<Integer>(DownloadedTemplateDTO.class, "lock");

    public static final Property<Integer> showReward = new Property<Integer>(DownloadedTemplateDTO.class, "showReward");

    /**
     * Lists the columns in the same order as the INSERT column list; getAllColumnProperties
     * returns this array itself, not a copy.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {demoUrl,folderpath,demoUrl_path,name,lock,showReward};

    public DownloadedTemplateDTO_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<DownloadedTemplateDTO> getModelClass() {
        return DownloadedTemplateDTO.class;
    }

    @Override
    public final String getTableName() {
        return "`DownloadedTemplateDTO`";
    }

    @Override
    public final String getCreationQuery() {
        // folderpath is the only key column, so two rows cannot share a non-null folderpath, while
        // name may repeat freely.
        return "CREATE TABLE IF NOT EXISTS `DownloadedTemplateDTO`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`folderpath`))";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, DownloadedTemplateDTO model, int start) {
        // Positions are offset by start, so the six values land at start+1 through start+6 in the
        // INSERT column order; null strings bind as SQL NULL, and lock and showReward always bind
        // as integers.
        statement.bindStringOrNull(start + 1, model.getDemoUrl());
        statement.bindStringOrNull(start + 2, model.getFolderpath());
        statement.bindStringOrNull(start + 3, model.getDemoUrl_path());
        statement.bindStringOrNull(start + 4, model.getName());
        statement.bindLong(start + 5, model.getLock());
        statement.bindLong(start + 6, model.getShowReward());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, DownloadedTemplateDTO model) {
        // Column keys are written quoted, matching the quoted names in the creation query.
        values.put("`demoUrl`", model.getDemoUrl());
        values.put("`folderpath`", model.getFolderpath());
        values.put("`demoUrl_path`", model.getDemoUrl_path());
        values.put("`name`", model.getName());
        values.put("`lock`", model.getLock());
        values.put("`showReward`", model.getShowReward());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, DownloadedTemplateDTO model) {
        // Placeholders 1 to 6 are the SET values and 7 is the WHERE key; both take the model's
        // current folderpath, so after setFolderpath the update looks for the new key and leaves
        // the row stored under the old one untouched.
        statement.bindStringOrNull(1, model.getDemoUrl());
        statement.bindStringOrNull(2, model.getFolderpath());
        statement.bindStringOrNull(3, model.getDemoUrl_path());
        statement.bindStringOrNull(4, model.getName());
        statement.bindLong(5, model.getLock());
        statement.bindLong(6, model.getShowReward());
        statement.bindStringOrNull(7, model.getFolderpath());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, DownloadedTemplateDTO model) {
        statement.bindStringOrNull(1, model.getFolderpath());
    }

    @Override
    public final boolean exists(DownloadedTemplateDTO model, DatabaseWrapper wrapper) {
        // Counts rows that match the folderpath clause and is true when at least one is found.
        return SQLite.selectCountOf()
        .from(DownloadedTemplateDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(DownloadedTemplateDTO model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(folderpath.eq(model.getFolderpath()));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, DownloadedTemplateDTO model) {
        // Reads by column name, so the cursor's column order does not matter; a NULL or absent
        // column gives the cursor's default.
        model.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
        model.setFolderpath(cursor.getStringOrDefault("folderpath"));
        model.setDemoUrl_path(cursor.getStringOrDefault("demoUrl_path"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setLock(cursor.getIntOrDefault("lock"));
        model.setShowReward(cursor.getIntOrDefault("showReward"));
    }

    @Override
    public final DownloadedTemplateDTO newInstance() {
        return new DownloadedTemplateDTO();
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `DownloadedTemplateDTO` WHERE `folderpath`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Plain INSERT, unlike the image table's INSERT OR REPLACE: inserting a folderpath that is
        // already stored breaks the key and does not overwrite the row.
        return "INSERT INTO `DownloadedTemplateDTO`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`,`showReward`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `DownloadedTemplateDTO` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=?,`showReward`=? WHERE `folderpath`=?";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either lock or `lock`; any name that is not one of this
        // table's six columns throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`demoUrl`": {
                return demoUrl;
            }
            case "`folderpath`": {
                return folderpath;
            }
            case "`demoUrl_path`": {
                return demoUrl_path;
            }
            case "`name`": {
                return name;
            }
            case "`lock`": {
                return lock;
            }
            case "`showReward`": {
                return showReward;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
