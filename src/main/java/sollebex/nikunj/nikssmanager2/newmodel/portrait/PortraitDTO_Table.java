/*
 * Maps PortraitDTO objects to and from the SQLite table `PortraitDTO` for DBFlow, with columns id,
 * name, lock and url, where id is an auto-increment integer primary key. Writes copy the getters
 * into ContentValues or a prepared statement whose placeholder order must match the SQL string it
 * is paired with, and reads copy cursor columns back through the setters. The id column is the
 * only key used for exists, update and delete.
 */
package sollebex.nikunj.nikssmanager2.newmodel.portrait;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PortraitDTO_Table extends ModelAdapter<PortraitDTO> {
    /**
     * Typed column references used to build WHERE clauses such as the one in
     * getPrimaryConditionClause; the string argument must match the column name in the creation
     * query.
     */
    public static final Property<Integer> id = new Property(PortraitDTO.class, "id");

    public static final Property<String> name = new Property(PortraitDTO.class, "name");

    public static final Property<Integer> lock = new Property(PortraitDTO.class, "lock");

    public static final Property<String> url = new Property(PortraitDTO.class, "url");

    /**
     * Listed in table column order; getAllColumnProperties returns this same shared static array,
     * so changing its contents affects every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, lock, url};

    public PortraitDTO_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<PortraitDTO> getModelClass() {
        return PortraitDTO.class;
    }

    public final String getTableName() {
        return "`PortraitDTO`";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Uses the auto-increment saver because id is an AUTOINCREMENT key; it works with
     * updateAutoIncrement, which stores the new row id into the object through intValue, and
     * getAutoIncrementingId, which reads it back.
     */
    public final ModelSaver<PortraitDTO> createSingleModelSaver() {
        return new AutoIncrementModelSaver();
    }

    public final void updateAutoIncrement(PortraitDTO portraitDTO, Number id) {
        portraitDTO.setId(id.intValue());
    }

    public final Number getAutoIncrementingId(PortraitDTO portraitDTO) {
        return Integer.valueOf(portraitDTO.getId());
    }

    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Puts id first, then reuses bindToInsertValues for the other three columns, so a column added
     * there is picked up here too.
     */
    public final void bindToContentValues(ContentValues contentValues, PortraitDTO portraitDTO) {
        contentValues.put("`id`", Integer.valueOf(portraitDTO.getId()));
        bindToInsertValues(contentValues, portraitDTO);
    }

    public final void bindToInsertValues(ContentValues contentValues, PortraitDTO portraitDTO) {
        contentValues.put("`name`", portraitDTO.getName());
        contentValues.put("`lock`", Integer.valueOf(portraitDTO.getLock()));
        contentValues.put("`url`", portraitDTO.getUrl());
    }

    /**
     * Fills the four placeholders of getCompiledStatementQuery: id at index 1, then
     * bindToInsertStatement with offset 1 puts name, lock and url at 2, 3 and 4.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, PortraitDTO portraitDTO) {
        databaseStatement.bindLong(1, (long) portraitDTO.getId());
        bindToInsertStatement(databaseStatement, portraitDTO, 1);
    }

    /**
     * Binds name, lock and url at i+1 to i+3; with i of 0 they land on the three placeholders of
     * getInsertStatementQuery, which leaves id for SQLite to assign. A null name or url is bound
     * as SQL NULL.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, PortraitDTO portraitDTO, int i) {
        databaseStatement.bindStringOrNull(i + 1, portraitDTO.getName());
        databaseStatement.bindLong(i + 2, (long) portraitDTO.getLock());
        databaseStatement.bindStringOrNull(i + 3, portraitDTO.getUrl());
    }

    /**
     * Index order follows getUpdateStatementQuery: 1 to 4 are the SET values and 5 is the WHERE
     * id, so the same id is bound twice and the row is found by the object's current id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, PortraitDTO portraitDTO) {
        databaseStatement.bindLong(1, (long) portraitDTO.getId());
        databaseStatement.bindStringOrNull(2, portraitDTO.getName());
        databaseStatement.bindLong(3, (long) portraitDTO.getLock());
        databaseStatement.bindStringOrNull(4, portraitDTO.getUrl());
        databaseStatement.bindLong(5, (long) portraitDTO.getId());
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, PortraitDTO portraitDTO) {
        databaseStatement.bindLong(1, (long) portraitDTO.getId());
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PortraitDTO`(`id`,`name`,`lock`,`url`) VALUES (?,?,?,?)";
    }

    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `PortraitDTO`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `lock` INTEGER, `url` TEXT)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PortraitDTO` WHERE `id`=?";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `PortraitDTO`(`name`,`lock`,`url`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `PortraitDTO` SET `id`=?,`name`=?,`lock`=?,`url`=? WHERE `id`=?";
    }

    /**
     * An id of 0 or below short-circuits to false without querying, so an object with id 0 counts
     * as absent; otherwise it counts rows matching the id clause.
     */
    public final boolean exists(PortraitDTO portraitDTO, DatabaseWrapper databaseWrapper) {
        return portraitDTO.getId() > 0 && SQLite.selectCountOf(new IProperty[0]).from(PortraitDTO.class).where(getPrimaryConditionClause(portraitDTO)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(PortraitDTO portraitDTO) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(Integer.valueOf(portraitDTO.getId())));
        return clause;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so name and `name` resolve to the same
     * property; any other name throws.
     */
    public final Property getProperty(String columnName) {
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`lock`":
                return lock;
            case "`url`":
                return url;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Reads each column by name; getIntOrDefault and getStringOrDefault fall back to 0 and null
     * when a column is absent or NULL.
     */
    public final void loadFromCursor(FlowCursor flowCursor, PortraitDTO portraitDTO) {
        portraitDTO.setId(flowCursor.getIntOrDefault("id"));
        portraitDTO.setName(flowCursor.getStringOrDefault("name"));
        portraitDTO.setLock(flowCursor.getIntOrDefault("lock"));
        portraitDTO.setUrl(flowCursor.getStringOrDefault("url"));
    }

    public final PortraitDTO newInstance() {
        return new PortraitDTO();
    }
}
