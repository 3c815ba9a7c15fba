/*
 * Translates BaseLensTemplateModel objects to and from the SQLite table `BaseLensTemplateModel`
 * for DBFlow, with the same seven columns and zipUrl primary key as the 3D template table. Static
 * Property objects name the columns for queries. The bind methods feed getter values into numbered
 * parameters in the column order used by the INSERT, UPDATE and DELETE strings, and loadFromCursor
 * writes a row back through the setters. Rows are identified for update, delete and existence
 * checks by zipUrl alone, and download_id is never stored.
 */
package sollebex.nikunj.nikssmanager2.model;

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
 * DBFlow model adapter for {@link BaseLensTemplateModel}.
 */
public final class BaseLensTemplateModel_Table extends ModelAdapter<BaseLensTemplateModel> {
  /**
   * Typed column handles for DBFlow's query language; for example, lock.eq(1) builds a where
   * condition on the `lock` column.
   */
  public static final Property<String> demoUrl = new Property<>(BaseLensTemplateModel.class, "demoUrl");

  public static final Property<String> demoUrl_url = new Property<>(BaseLensTemplateModel.class, "demoUrl_url");

  public static final Property<String> zipUrl = new Property<>(BaseLensTemplateModel.class, "zipUrl");

  public static final Property<String> name = new Property<>(BaseLensTemplateModel.class, "name");

  public static final Property<String> CategoryName = new Property<>(BaseLensTemplateModel.class, "CategoryName");

  public static final Property<Integer> lock = new Property<>(BaseLensTemplateModel.class, "lock");

  public static final Property<Integer> showReward = new Property<>(BaseLensTemplateModel.class, "showReward");

  /**
   * Order here matches the CREATE TABLE columns and the INSERT placeholders 1 to 7.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{demoUrl, demoUrl_url, zipUrl, name, CategoryName, lock, showReward};

  public BaseLensTemplateModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<BaseLensTemplateModel> getModelClass() {
    return BaseLensTemplateModel.class;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Unquoted names get backquotes first, so "zipUrl" and "`zipUrl`" both resolve; a name from
    // another table or a misspelling reaches default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`demoUrl`": {
        return demoUrl;
      }
      case "`demoUrl_url`": {
        return demoUrl_url;
      }
      case "`zipUrl`": {
        return zipUrl;
      }
      case "`name`": {
        return name;
      }
      case "`CategoryName`": {
        return CategoryName;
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

  @Override
  public final String getTableName() {
    return "`BaseLensTemplateModel`";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      BaseLensTemplateModel baseLensTemplateModel, int start) {
    // start offsets every 1-based position, so start 0 binds placeholders 1 to 7 and start 14
    // binds 15 to 21; a null string becomes SQL NULL.
    databaseStatement.bindStringOrNull(1 + start, baseLensTemplateModel.getDemoUrl());
    databaseStatement.bindStringOrNull(2 + start, baseLensTemplateModel.getDemoUrl_url());
    databaseStatement.bindStringOrNull(3 + start, baseLensTemplateModel.getZipUrl());
    databaseStatement.bindStringOrNull(4 + start, baseLensTemplateModel.getName());
    databaseStatement.bindStringOrNull(5 + start, baseLensTemplateModel.getCategoryName());
    // lock and showReward are ints and are bound as longs, matching their INTEGER columns.
    databaseStatement.bindLong(6 + start, baseLensTemplateModel.getLock());
    databaseStatement.bindLong(7 + start, baseLensTemplateModel.getShowReward());
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      BaseLensTemplateModel baseLensTemplateModel) {
    // Each key is the backquoted column name used in the SQL strings, covering all seven columns.
    values.put("`demoUrl`", baseLensTemplateModel.getDemoUrl());
    values.put("`demoUrl_url`", baseLensTemplateModel.getDemoUrl_url());
    values.put("`zipUrl`", baseLensTemplateModel.getZipUrl());
    values.put("`name`", baseLensTemplateModel.getName());
    values.put("`CategoryName`", baseLensTemplateModel.getCategoryName());
    values.put("`lock`", baseLensTemplateModel.getLock());
    values.put("`showReward`", baseLensTemplateModel.getShowReward());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      BaseLensTemplateModel baseLensTemplateModel) {
    // Positions 1 to 7 follow the SET list of getUpdateStatementQuery.
    databaseStatement.bindStringOrNull(1, baseLensTemplateModel.getDemoUrl());
    databaseStatement.bindStringOrNull(2, baseLensTemplateModel.getDemoUrl_url());
    databaseStatement.bindStringOrNull(3, baseLensTemplateModel.getZipUrl());
    databaseStatement.bindStringOrNull(4, baseLensTemplateModel.getName());
    databaseStatement.bindStringOrNull(5, baseLensTemplateModel.getCategoryName());
    databaseStatement.bindLong(6, baseLensTemplateModel.getLock());
    databaseStatement.bindLong(7, baseLensTemplateModel.getShowReward());
    // Position 8 fills WHERE `zipUrl`=? with the same value written to the zipUrl column, so an
    // update never moves a row to a new key. If zipUrl was changed in memory, the statement looks
    // for a row under the changed value and leaves the old row as it was.
    databaseStatement.bindStringOrNull(8, baseLensTemplateModel.getZipUrl());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      BaseLensTemplateModel baseLensTemplateModel) {
    // The delete statement has one placeholder, the zipUrl primary key.
    databaseStatement.bindStringOrNull(1, baseLensTemplateModel.getZipUrl());
  }

  @Override
  public final boolean exists(BaseLensTemplateModel baseLensTemplateModel,
      DatabaseWrapper databaseWrapper) {
    // Issues a count query filtered by the primary key clause and reports whether the count is
    // greater than zero.
    return SQLite.selectCountOf()
    .from(BaseLensTemplateModel.class).where(getPrimaryConditionClause(baseLensTemplateModel)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(
      BaseLensTemplateModel baseLensTemplateModel) {
    OperatorGroup clause = OperatorGroup.clause();
    // Builds the one-term condition zipUrl = model value that exists uses.
    clause.and(zipUrl.eq(baseLensTemplateModel.getZipUrl()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      BaseLensTemplateModel baseLensTemplateModel) {
    // Columns are looked up by name; getStringOrDefault gives null and getIntOrDefault gives 0
    // when a column is absent or NULL, so a partial projection leaves the other fields at those
    // values.
    baseLensTemplateModel.setDemoUrl(cursor.getStringOrDefault("demoUrl"));
    baseLensTemplateModel.setDemoUrl_url(cursor.getStringOrDefault("demoUrl_url"));
    baseLensTemplateModel.setZipUrl(cursor.getStringOrDefault("zipUrl"));
    baseLensTemplateModel.setName(cursor.getStringOrDefault("name"));
    baseLensTemplateModel.setCategoryName(cursor.getStringOrDefault("CategoryName"));
    baseLensTemplateModel.setLock(cursor.getIntOrDefault("lock"));
    baseLensTemplateModel.setShowReward(cursor.getIntOrDefault("showReward"));
  }

  @Override
  public final BaseLensTemplateModel newInstance() {
    return new BaseLensTemplateModel();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement harmless when the table already exists; zipUrl is the sole
    // key column and nothing is declared NOT NULL.
    return "CREATE TABLE IF NOT EXISTS `BaseLensTemplateModel`(`demoUrl` TEXT, `demoUrl_url` TEXT, `zipUrl` TEXT, `name` TEXT, `CategoryName` TEXT, `lock` INTEGER, `showReward` INTEGER, PRIMARY KEY(`zipUrl`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Column order here fixes the meaning of the placeholder positions in bindToInsertStatement.
    return "INSERT INTO `BaseLensTemplateModel`(`demoUrl`,`demoUrl_url`,`zipUrl`,`name`,`CategoryName`,`lock`,`showReward`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BaseLensTemplateModel` SET `demoUrl`=?,`demoUrl_url`=?,`zipUrl`=?,`name`=?,`CategoryName`=?,`lock`=?,`showReward`=? WHERE `zipUrl`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BaseLensTemplateModel` WHERE `zipUrl`=?";
  }
}
