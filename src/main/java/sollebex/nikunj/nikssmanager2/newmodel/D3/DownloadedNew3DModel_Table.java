/*
 * Reads and writes DownloadedNew3DModel rows for DBFlow: columns demoUrl, folderpath,
 * demoUrl_path, name and lock, with name as the key. The bind methods fill the fixed statement
 * strings below by position, exists and getPrimaryConditionClause look a row up by name, and
 * loadFromCursor copies a result row into an instance from newInstance. Because the key is the
 * fourth of five columns, the update binds name at index 4 for SET and at index 6 for WHERE.
 * ALL_COLUMN_PROPERTIES, the insert column list and the bind indices share one order and must
 * change together.
 */
package sollebex.nikunj.nikssmanager2.newmodel.D3;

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

/**
 * Maps DownloadedNew3DModel to the `DownloadedNew3DModel` table, keyed by `name`: one row per
 * template, also for the rows an unlock saves before any file is there (empty paths).
 */
public final class DownloadedNew3DModel_Table extends ModelAdapter<DownloadedNew3DModel> {
  public static final Property<String> demoUrl = new Property<String>(DownloadedNew3DModel.class, "demoUrl");

  public static final Property<String> folderpath = new Property<String>(DownloadedNew3DModel.class, "folderpath");

  public static final Property<String> demoUrl_path = new Property<String>(DownloadedNew3DModel.class, "demoUrl_path");

  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(DownloadedNew3DModel.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(DownloadedNew3DModel.class, "lock");

  /**
   * lock is the only non-text column; the other four are strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl,folderpath,demoUrl_path,name,lock};

  public DownloadedNew3DModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<DownloadedNew3DModel> getModelClass() {
    return DownloadedNew3DModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Matching runs on the quoted form, so callers may pass "lock" or "`lock`"; unknown names
    // throw.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      DownloadedNew3DModel model) {
    // The delete query's only parameter is the template name; a null name binds NULL and deletes
    // no row.
    databaseStatement.bindStringOrNull(1, model.name);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      DownloadedNew3DModel model, int start) {
    // With start 0 the values go to ?1 to ?5 in this order: demoUrl, folderpath, demoUrl_path,
    // name, lock. lock is an int widened to a long.
    databaseStatement.bindStringOrNull(start + 1, model.demoUrl);
    databaseStatement.bindStringOrNull(start + 2, model.folderpath);
    databaseStatement.bindStringOrNull(start + 3, model.demoUrl_path);
    databaseStatement.bindStringOrNull(start + 4, model.name);
    databaseStatement.bindLong(start + 5, model.lock);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedNew3DModel model) {
    values.put("`demoUrl`", model.demoUrl);
    values.put("`folderpath`", model.folderpath);
    values.put("`demoUrl_path`", model.demoUrl_path);
    values.put("`name`", model.name);
    values.put("`lock`", model.lock);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      DownloadedNew3DModel model) {
    // Indices 1 to 5 fill the SET list and 6 the WHERE, both name slots from the same field, so a
    // save finds the template's row by name and can change its paths and lock but not its name.
    // For name "t1" the query ends `name`='t1',`lock`=? WHERE `name`='t1'.
    databaseStatement.bindStringOrNull(1, model.demoUrl);
    databaseStatement.bindStringOrNull(2, model.folderpath);
    databaseStatement.bindStringOrNull(3, model.demoUrl_path);
    databaseStatement.bindStringOrNull(4, model.name);
    databaseStatement.bindLong(5, model.lock);
    databaseStatement.bindStringOrNull(6, model.name);
  }

  @Override
  public final boolean exists(DownloadedNew3DModel model, DatabaseWrapper wrapper) {
    // True when a row with this name is stored; a null name finds nothing.
    return SQLite.selectCountOf()
    .from(DownloadedNew3DModel.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedNew3DModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // name alone identifies the row, so the demo URL and folder may change without creating a
    // second row.
    clause.and(name.eq(model.name));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedNew3DModel model) {
    // Missing or NULL text columns become null, and a missing or NULL lock becomes 0.
    model.demoUrl = cursor.getStringOrDefault("demoUrl");
    model.folderpath = cursor.getStringOrDefault("folderpath");
    model.demoUrl_path = cursor.getStringOrDefault("demoUrl_path");
    model.name = cursor.getStringOrDefault("name");
    model.lock = cursor.getIntOrDefault("lock");
  }

  @Override
  public final DownloadedNew3DModel newInstance() {
    return new DownloadedNew3DModel();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DownloadedNew3DModel`(`demoUrl`,`folderpath`,`demoUrl_path`,`name`,`lock`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Unlike the images table this one declares no foreign key, so a row here does not require a
    // matching template row.
    return "CREATE TABLE IF NOT EXISTS `DownloadedNew3DModel`(`demoUrl` TEXT, `folderpath` TEXT, `demoUrl_path` TEXT, `name` TEXT, `lock` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DownloadedNew3DModel` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`DownloadedNew3DModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Parameter order matches bindToUpdateStatement exactly: five SET values, then the name for
    // WHERE.
    return "UPDATE `DownloadedNew3DModel` SET `demoUrl`=?,`folderpath`=?,`demoUrl_path`=?,`name`=?,`lock`=? WHERE `name`=?";
  }
}
