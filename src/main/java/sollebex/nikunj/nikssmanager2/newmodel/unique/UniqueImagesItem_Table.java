/*
 * Maps UniqueImagesItem objects to the SQLite table holding the images attached to a
 * NewUniqueModel row, giving DBFlow its SQL strings, column bindings and cursor loading. Each row
 * is keyed by `imageurl` alone, and `parentId` points at the parent table's `name` column through
 * a foreign key. The parent adapter drives this one, passing the model's image list to its bulk
 * insert, save, update and delete calls. Column order imageurl, name, parentId is shared by the
 * property array, the bind methods and the SQL text.
 */
package sollebex.nikunj.nikssmanager2.newmodel.unique;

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

public final class UniqueImagesItem_Table extends ModelAdapter<UniqueImagesItem> {

  /**
   * Primary Key
   */
  public static final Property<String> imageurl = new Property<String>(UniqueImagesItem.class, "imageurl");

  public static final Property<String> name = new Property<String>(UniqueImagesItem.class, "name");

  public static final Property<String> parentId = new Property<String>(UniqueImagesItem.class, "parentId");

  /**
   * This order must stay in step with the bind methods and the insert and update statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imageurl,name,parentId};

  public UniqueImagesItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<UniqueImagesItem> getModelClass() {
    return UniqueImagesItem.class;
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`imageurl`": {
        return imageurl;
      }
      case "`name`": {
        // Prefixed because the method parameter `name` hides the static Property.
        return UniqueImagesItem_Table.name;
      }
      case "`parentId`": {
        return parentId;
      }
      default: {
        // Names that belong to another table, for example "lock", end here with an exception.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      UniqueImagesItem model) {
    // Binds the one placeholder of getDeleteStatementQuery, the `imageurl` key.
    databaseStatement.bindStringOrNull(1, model.getImageurl());

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      UniqueImagesItem model, int start) {
    databaseStatement.bindStringOrNull(start + 1, model.getImageurl());
    databaseStatement.bindStringOrNull(start + 2, model.getName());
    // parentId is read straight from the field, since no accessor for it is used here.
    databaseStatement.bindStringOrNull(start + 3, model.parentId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UniqueImagesItem model) {
    values.put("`imageurl`", model.getImageurl());
    values.put("`name`", model.getName());
    values.put("`parentId`", model.parentId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      UniqueImagesItem model) {
    databaseStatement.bindStringOrNull(1, model.getImageurl());
    databaseStatement.bindStringOrNull(2, model.getName());
    databaseStatement.bindStringOrNull(3, model.parentId);
    // Index 4 is the WHERE key; because it repeats index 1, an update matches the row already
    // stored under that imageurl and does not change the key.
    databaseStatement.bindStringOrNull(4, model.getImageurl());

  }

  @Override
  public final boolean exists(UniqueImagesItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(UniqueImagesItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UniqueImagesItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is imageurl only, so one URL under two different parents maps to the same row.
    clause.and(imageurl.eq(model.getImageurl()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UniqueImagesItem model) {
    model.setImageurl(cursor.getStringOrDefault("imageurl"));
    model.setName(cursor.getStringOrDefault("name"));
    // Set directly on the field; a missing or NULL column leaves it null.
    model.parentId = cursor.getStringOrDefault("parentId");
  }

  @Override
  public final UniqueImagesItem newInstance() {
    return new UniqueImagesItem();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UniqueImagesItem`(`imageurl`,`name`,`parentId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager, which resolves it through the parent
    // adapter's getTableName; NO ACTION on delete leaves child rows in place, so the parent
    // adapter deletes them itself.
    return "CREATE TABLE IF NOT EXISTS `UniqueImagesItem`(`imageurl` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`imageurl`), FOREIGN KEY(`parentId`) REFERENCES " + FlowManager.getTableName(NewUniqueModel.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UniqueImagesItem` WHERE `imageurl`=?";
  }

  @Override
  public final String getTableName() {
    return "`UniqueImagesItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The last placeholder is the lookup key bound fourth in bindToUpdateStatement.
    return "UPDATE `UniqueImagesItem` SET `imageurl`=?,`name`=?,`parentId`=? WHERE `imageurl`=?";
  }
}
