/*
 * Converts LenseImagesItem objects to and from rows. The bind methods fill the ? slots of the
 * insert, update and delete strings below. loadFromCursor reads a row back by column name.
 * getPrimaryConditionClause matches on imageurl, and exists uses that match. NewLenseModel_Table
 * hands a template's image list to this adapter's insertAll, saveAll, updateAll and deleteAll, and
 * parentId carries the template's name back to it.
 */
package sollebex.nikunj.nikssmanager2.newmodel.lense;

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
 * Maps LenseImagesItem to the `LenseImagesItem` table, keyed by `imageurl`. parentId refers to a
 * NewLenseModel `name`.
 */
public final class LenseImagesItem_Table extends ModelAdapter<LenseImagesItem> {

  /**
   * Primary Key
   */
  public static final Property<String> imageurl = new Property<String>(LenseImagesItem.class, "imageurl");

  public static final Property<String> name = new Property<String>(LenseImagesItem.class, "name");

  public static final Property<String> parentId = new Property<String>(LenseImagesItem.class, "parentId");

  /**
   * This order is the column order in getCompiledStatementQuery and bindToInsertStatement.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{imageurl,name,parentId};

  public LenseImagesItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<LenseImagesItem> getModelClass() {
    return LenseImagesItem.class;
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`imageurl`": {
        return imageurl;
      }
      case "`name`": {
        // The parameter `name` shadows the static column field, so the field is qualified here.
        return LenseImagesItem_Table.name;
      }
      case "`parentId`": {
        return parentId;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      LenseImagesItem model) {
    // Rows are keyed by imageurl alone, so two templates that list the same URL share one row.
    // Deleting either template's images removes that row.
    databaseStatement.bindStringOrNull(1, model.imageurl);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      LenseImagesItem model, int start) {
    // Slots are offset by start. With start 0 they are 1 to 3, in getCompiledStatementQuery order.
    databaseStatement.bindStringOrNull(start + 1, model.imageurl);
    databaseStatement.bindStringOrNull(start + 2, model.name);
    databaseStatement.bindStringOrNull(start + 3, model.parentId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LenseImagesItem model) {
    values.put("`imageurl`", model.imageurl);
    values.put("`name`", model.name);
    values.put("`parentId`", model.parentId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      LenseImagesItem model) {
    databaseStatement.bindStringOrNull(1, model.imageurl);
    databaseStatement.bindStringOrNull(2, model.name);
    databaseStatement.bindStringOrNull(3, model.parentId);
    // Slot 4 is the WHERE key. An update therefore only reaches the row already stored under this
    // imageurl.
    databaseStatement.bindStringOrNull(4, model.imageurl);
  }

  @Override
  public final boolean exists(LenseImagesItem model, DatabaseWrapper wrapper) {
    // True when a row with this imageurl is stored.
    return SQLite.selectCountOf()
    .from(LenseImagesItem.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LenseImagesItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(imageurl.eq(model.imageurl));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LenseImagesItem model) {
    // A NULL or absent column gives null.
    model.imageurl = cursor.getStringOrDefault("imageurl");
    model.name = cursor.getStringOrDefault("name");
    model.parentId = cursor.getStringOrDefault("parentId");
  }

  @Override
  public final LenseImagesItem newInstance() {
    return new LenseImagesItem();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LenseImagesItem`(`imageurl`,`name`,`parentId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The parent table name comes from FlowManager when this runs. With ON DELETE NO ACTION the
    // database does not remove a template's images, so NewLenseModel_Table.delete deletes them
    // itself.
    return "CREATE TABLE IF NOT EXISTS `LenseImagesItem`(`imageurl` TEXT, `name` TEXT, `parentId` TEXT, PRIMARY KEY(`imageurl`), FOREIGN KEY(`parentId`) REFERENCES " + FlowManager.getTableName(NewLenseModel.class) + "(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LenseImagesItem` WHERE `imageurl`=?";
  }

  @Override
  public final String getTableName() {
    return "`LenseImagesItem`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Four placeholders: three SET values, then the `imageurl` key.
    return "UPDATE `LenseImagesItem` SET `imageurl`=?,`name`=?,`parentId`=? WHERE `imageurl`=?";
  }
}
