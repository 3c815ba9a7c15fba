/*
 * Maps SpiralImagesItem to an SQLite table with a text key name, a url, and a parentid column. The
 * creation query declares parentid as a foreign key to the name column of the CatimagesItem table.
 * The base adapter takes its SQL strings from this class and fills their placeholders through the
 * bind methods, whose positions follow the column order name, url, parentid. Every operation here
 * touches only this table; this adapter writes or deletes no related rows.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.spiral;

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

public final class SpiralImagesItem_Table extends ModelAdapter<SpiralImagesItem> {
  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<>(SpiralImagesItem.class,"name");

  /**
   * A plain column that takes no part in the key.
   */
  public static final Property<String> url = new Property<>(SpiralImagesItem.class,"url");

  /**
   * Foreign Keys
   */
  public static final Property<String> parentid = new Property<>(SpiralImagesItem.class,"parentid");

  /**
   * Order matches the creation and insert queries. parentid is read and written through the
   * model's public field rather than through accessors.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name, url, parentid,};

  public SpiralImagesItem_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SpiralImagesItem model
      , int i) {
    // With i = 0, the three values fill the three ? of the insert query in order.
    databaseStatement.bindStringOrNull(1 + i, model.getName());
    databaseStatement.bindStringOrNull(2 + i, model.getUrl());
    databaseStatement.bindStringOrNull(3 + i, model.parentid);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SpiralImagesItem model) {
    contentValues.put("`name`", model.getName());
    contentValues.put("`url`", model.getUrl());
    contentValues.put("`parentid`", model.parentid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      SpiralImagesItem model) {
    // Positions 1 to 3 are the SET values and position 4 is the WHERE key. Positions 1 and 4 come
    // from the same getter, so an update never changes the name.
    databaseStatement.bindStringOrNull(1, model.getName());
    databaseStatement.bindStringOrNull(2, model.getUrl());
    databaseStatement.bindStringOrNull(3, model.parentid);
    databaseStatement.bindStringOrNull(4, model.getName());
  }

  @Override
  public final boolean exists(SpiralImagesItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SpiralImagesItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SpiralImagesItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only name takes part in the key condition that exists relies on.
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final Class<SpiralImagesItem> getModelClass() {
    return SpiralImagesItem.class;
  }

  @Override
  public final String getTableName() {
    return "`SpiralImagesItem`";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SpiralImagesItem model) {
    model.setName(cursor.getStringOrDefault("name"));
    model.setUrl(cursor.getStringOrDefault("url"));
    // The field is set directly, matching how the bind methods read it.
    model.parentid = cursor.getStringOrDefault("parentid");
  }

  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`name`": {
        // Qualified because the parameter called name hides the static column field; a bare name
        // here would refer to the String argument.
        return SpiralImagesItem_Table.name;
      }
      case "`url`": {
        return url;
      }
      case "`parentid`": {
        return parentid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is looked up at runtime from the CatimagesItem mapping, so it
    // follows that class's configured table name. NO ACTION declares no cascade, so changes to a
    // parent row are never carried into these rows.
    return "CREATE TABLE IF NOT EXISTS `SpiralImagesItem`(`name` TEXT, `url` TEXT, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES "+FlowManager.getTableName(CatimagesItem.class)+"(`name`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      SpiralImagesItem model) {
    // The key fills the single ? of the delete query.
    databaseStatement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SpiralImagesItem`(`name`,`url`,`parentid`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SpiralImagesItem` SET `name`=?,`url`=?,`parentid`=? WHERE `name`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpiralImagesItem` WHERE `name`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SpiralImagesItem newInstance() {
    return new SpiralImagesItem();
  }
}
