/*
 * Maps NeonImage to a four-column SQLite table keyed by name, with parentid referencing
 * NeonBackground's categoryName. It supplies the insert, update and delete SQL, binds fields to
 * their placeholders and reads rows back by column name. NeonBackground_Table calls its insertAll,
 * saveAll, updateAll and deleteAll so that a category's images follow the category's writes.
 */
package sollebex.nikunj.nikssmanager2.newmodel.neon.bg;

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

public final class NeonImage_Table extends ModelAdapter<NeonImage> {
  /**
   * Primary Key
   **/
  public static final Property<String> name = new Property<String>(NeonImage.class, "name");

  public static final Property<String> url = new Property<String>(NeonImage.class, "url");

  public static final Property<Integer> lock = new Property<Integer>(NeonImage.class, "lock");

  public static final Property<String> parentid = new Property<String>(NeonImage.class, "parentid");

  /**
   * Order matches the placeholders of the insert query: name, url, lock, parentid.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {name,url,lock,parentid};

  public NeonImage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NeonImage> getModelClass() {
    return NeonImage.class;
  }

  @Override
  public final String getTableName() {
    return "`NeonImage`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts names with or without backticks; unknown names throw IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, NeonImage model,
      int start) {
    // Offsets from start let the same binding fill placeholders 1 to 4 when start is 0.
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getUrl());
    statement.bindLong(start + 3, model.getLock());
    // parentid is a public field, so it is read directly rather than through its getter.
    statement.bindStringOrNull(start + 4, model.parentid);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NeonImage model) {
    values.put("`name`", model.getName());
    values.put("`url`", model.getUrl());
    values.put("`lock`", model.getLock());
    values.put("`parentid`", model.parentid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NeonImage model) {
    // Placeholders 1 to 4 set every column, and 5 is the WHERE name, bound from the same field. An
    // update therefore matches the row by its current name and cannot rename it.
    statement.bindStringOrNull(1, model.getName());
    statement.bindStringOrNull(2, model.getUrl());
    statement.bindLong(3, model.getLock());
    statement.bindStringOrNull(4, model.parentid);
    statement.bindStringOrNull(5, model.getName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NeonImage model) {
    statement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final NeonImage newInstance() {
    return new NeonImage();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NeonImage model) {
    model.setName(cursor.getStringOrDefault("name"));
    model.setUrl(cursor.getStringOrDefault("url"));
    model.setLock(cursor.getIntOrDefault("lock"));
    // Assigned straight to the public field, matching the direct read in the bindings.
    model.parentid = cursor.getStringOrDefault("parentid");
  }

  @Override
  public final boolean exists(NeonImage model, DatabaseWrapper wrapper) {
    // Counts rows with the same name on the given wrapper.
    return SQLite.selectCountOf()
    .from(NeonImage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NeonImage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // name alone identifies a row, so image names must be unique across all categories.
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // The parent table name comes from FlowManager, and the foreign key declares NO ACTION for
    // both update and delete.
    return "CREATE TABLE IF NOT EXISTS `NeonImage`(`name` TEXT, `url` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES "+ FlowManager.getTableName(NeonBackground.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // One insert query serves all inserts, because the key comes from the model rather than the
    // database.
    return "INSERT INTO `NeonImage`(`name`,`url`,`lock`,`parentid`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NeonImage` SET `name`=?,`url`=?,`lock`=?,`parentid`=? WHERE `name`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NeonImage` WHERE `name`=?";
  }
}
