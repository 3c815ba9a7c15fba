/*
 * Binds ImagesDTO objects to SQLite rows and back. The creation query ties parentId to the name
 * column of TemplateDTO's table, and TemplateDTO.getImagesItemList uses the parentId property here
 * to find a template's images. Each query string is matched by a bind method that fills its ?
 * placeholders in the same order, and getPrimaryConditionClause supplies the two-column match that
 * exists uses.
 */
package sollebex.nikunj.nikssmanager2.newmodel.updatetemplate;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps ImagesDTO to its table. The key is name together with parentId, so each template keeps its
 * own row for an image name.
 */
public final class ImagesDTO_Table extends ModelAdapter<ImagesDTO> {

    public static final Property<String> name = new Property<String>(ImagesDTO.class, "name");

    public static final Property<String> url = new Property<String>(ImagesDTO.class, "url");

    /**
     * The bind methods and loadFromCursor use the public parentId field directly rather than
     * getParentId and setParentId; both reach the same value.
     */
    public static final Property<String> parentId = new Property<String>(ImagesDTO.class, "parentId");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = {name,url,parentId};

    public ImagesDTO_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ImagesDTO> getModelClass() {
        return ImagesDTO.class;
    }

    @Override
    public final String getTableName() {
        return "`ImagesDTO`";
    }

    @Override
    public final String getCreationQuery() {
        // ON UPDATE and ON DELETE are NO ACTION, so renaming or deleting a template never changes
        // or removes its image rows. The template table name comes from FlowManager when this
        // query is built.
        return "CREATE TABLE IF NOT EXISTS `ImagesDTO`(`name` TEXT, `url` TEXT, `parentId` TEXT, PRIMARY KEY(`name`, `parentId`), FOREIGN KEY(`parentId`) REFERENCES "
            + FlowManager.getTableName(sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ImagesDTO model, int start) {
        // Values go to start+1, start+2 and start+3 in the INSERT column order name, url,
        // parentId; a null parentId binds as SQL NULL.
        statement.bindStringOrNull(start + 1, model.getName());
        statement.bindStringOrNull(start + 2, model.getUrl());
        statement.bindStringOrNull(start + 3, model.parentId);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ImagesDTO model) {
        values.put("`name`", model.getName());
        values.put("`url`", model.getUrl());
        values.put("`parentId`", model.parentId);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ImagesDTO model) {
        statement.bindStringOrNull(1, model.getName());
        statement.bindStringOrNull(2, model.getUrl());
        statement.bindStringOrNull(3, model.parentId);
        // The fourth and fifth placeholders are the WHERE key. They use the current name and
        // parentId, so a renamed or moved model does not match its old row.
        statement.bindStringOrNull(4, model.getName());
        statement.bindStringOrNull(5, model.parentId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ImagesDTO model) {
        // The order must follow the DELETE query: name first, then parentId.
        statement.bindStringOrNull(1, model.getName());
        statement.bindStringOrNull(2, model.parentId);
    }

    @Override
    public final boolean exists(ImagesDTO model, DatabaseWrapper wrapper) {
        // True when at least one row matches the key clause below.
        return SQLite.selectCountOf()
        .from(ImagesDTO.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ImagesDTO model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The key is name and parentId. Lookups ignore url.
        clause.and(name.eq(model.getName()));
        clause.and(parentId.eq(model.parentId));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ImagesDTO model) {
        model.setName(cursor.getStringOrDefault("name"));
        model.setUrl(cursor.getStringOrDefault("url"));
        // Reads by column name; a NULL or absent column gives the cursor's default.
        model.parentId = cursor.getStringOrDefault("parentId");
    }

    @Override
    public final ImagesDTO newInstance() {
        return new ImagesDTO();
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ImagesDTO` WHERE `name`=? AND `parentId`=?";
    }

    /**
     * With the two-column key, saving image a.png for template T1 twice, first with url u1 and
     * then with u2, leaves one row holding u2, while a.png saved for T2 adds a second row.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // OR REPLACE: a table made before the key took parentId keeps name alone as its key, and
        // there a second template's same-named image replaces the row as before instead of failing.
        return "INSERT OR REPLACE INTO `ImagesDTO`(`name`,`url`,`parentId`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET and WHERE receive the same name and parentId, so an update can in effect change only
        // url on the row already stored under those values.
        return "UPDATE `ImagesDTO` SET `name`=?,`url`=?,`parentId`=? WHERE `name`=? AND `parentId`=?";
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass name or `name`; any other column name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`name`": {
                return name;
            }
            case "`url`": {
                return url;
            }
            case "`parentId`": {
                return parentId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
