/*
 * Maps ImageItem to a SQLite table keyed by name, with parentid as a foreign key to the
 * DripBackground table's categoryName. It supplies the SQL for create, insert, update and delete,
 * binds the four fields in column order, and rebuilds an ImageItem from a cursor.
 * DripBackground_Table drives it through insertAll, saveAll, updateAll and deleteAll, and
 * DripBackground queries it by parentid.
 */
package sollebex.nikunj.nikssmanager2.newmodel.drip.background;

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

public final class ImageItem_Table extends ModelAdapter<ImageItem> {

  public static final Property<String> name = new Property<String>(ImageItem.class, "name");

  public static final Property<String> url = new Property<String>(ImageItem.class, "url");

  public static final Property<Integer> lock = new Property<Integer>(ImageItem.class, "lock");

  public static final Property<String> parentid = new Property<String>(ImageItem.class, "parentid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,url,lock,parentid};

  public ImageItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ImageItem> getModelClass() {
    return ImageItem.class;
  }

  @Override
  public final String getTableName() {
    return "`ImageItem`";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager when the query is built; NO ACTION on
    // update and delete means removing a category leaves its image rows in place unless they are
    // deleted separately, as DripBackground_Table does.
    return "CREATE TABLE IF NOT EXISTS `ImageItem`(`name` TEXT, `url` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES ".concat(FlowManager.getTableName(DripBackground.class)).concat("(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);");
  }

  @Override
  public final String getCompiledStatementQuery() {
    // With no auto-increment column, the same four-column insert serves as the compiled insert,
    // and a name already in the table violates the primary key.
    return "INSERT INTO `ImageItem`(`name`,`url`,`lock`,`parentid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // name is bound both in SET and in WHERE, so an update rewrites url, lock and parentid but
    // cannot rename; a new name matches no row.
    return "UPDATE `ImageItem` SET `name`=?,`url`=?,`lock`=?,`parentid`=? WHERE `name`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ImageItem` WHERE `name`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ImageItem model, int start) {
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getUrl());
    // lock is an int bound as a long; placeholders run from start+1 to start+4 in column order.
    statement.bindLong(start + 3, model.getLock());
    statement.bindStringOrNull(start + 4, model.parentid);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ImageItem model) {
    values.put("`name`", model.getName());
    values.put("`url`", model.getUrl());
    values.put("`lock`", model.getLock());
    values.put("`parentid`", model.parentid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ImageItem model) {
    statement.bindStringOrNull(1, model.getName());
    statement.bindStringOrNull(2, model.getUrl());
    statement.bindLong(3, model.getLock());
    statement.bindStringOrNull(4, model.parentid);
    statement.bindStringOrNull(5, model.getName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ImageItem model) {
    statement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final boolean exists(ImageItem model, DatabaseWrapper wrapper) {
    // A count query on name alone decides existence, which in turn chooses update or insert on
    // save.
    return SQLite.selectCountOf()
    .from(ImageItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ImageItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets name and `name` both match; the parameter shadows the static name
    // property, hence the qualified ImageItem_Table.name in that case.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`name`": {
        return ImageItem_Table.name;
      }
      case "`url`": {
        return url;
      }
      case "`lock`": {
        return lock;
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
  public final void loadFromCursor(FlowCursor cursor, ImageItem model) {
    // Reads by column name; a null lock reads as the cursor's int default of 0, not the model's
    // initial 1.
    model.setName(cursor.getStringOrDefault("name"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.parentid = cursor.getStringOrDefault("parentid");
  }

  @Override
  public final ImageItem newInstance() {
    return new ImageItem();
  }
}
