/*
 * Maps the NewUniqueModel class to a SQLite table for DBFlow and carries its list of
 * UniqueImagesItem children along on each write. The Property constants name the columns, and
 * their order (name, demourl, lock, categoryName, bgurl, showReward, totalImage) is the order used
 * by the bind methods, the SQL strings and loadFromCursor. Rows are keyed by `name`: delete,
 * update and exists all match on it. Each delete, insert, save and update override first runs the
 * base adapter on the parent row, then passes a non-null image list to the UniqueImagesItem
 * adapter's matching bulk call, with the same DatabaseWrapper when one is given.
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

public final class NewUniqueModel_Table extends ModelAdapter<NewUniqueModel> {

  /**
   * Primary Key
   */
  public static final Property<String> name = new Property<String>(NewUniqueModel.class, "name");

  public static final Property<String> demourl = new Property<String>(NewUniqueModel.class, "demourl");

  public static final Property<Integer> lock = new Property<Integer>(NewUniqueModel.class, "lock");

  public static final Property<String> categoryName = new Property<String>(NewUniqueModel.class, "categoryName");

  public static final Property<String> bgurl = new Property<String>(NewUniqueModel.class, "bgurl");

  public static final Property<Integer> showReward = new Property<Integer>(NewUniqueModel.class, "showReward");

  public static final Property<Integer> totalImage = new Property<Integer>(NewUniqueModel.class, "totalImage");

  /**
   * Keep this array in column order; reordering it without also changing the bind methods and SQL
   * strings would make them disagree on positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,demourl,lock,categoryName,bgurl,showReward,totalImage};

  public NewUniqueModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<NewUniqueModel> getModelClass() {
    return NewUniqueModel.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "lock" and "`lock`" become "`lock`"
    // and reach the same case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`name`": {
        // The parameter `name` shadows the static field, so the class prefix is needed to return
        // the Property rather than the String.
        return NewUniqueModel_Table.name;
      }
      case "`demourl`": {
        return demourl;
      }
      case "`lock`": {
        return lock;
      }
      case "`categoryName`": {
        return categoryName;
      }
      case "`bgurl`": {
        return bgurl;
      }
      case "`showReward`": {
        return showReward;
      }
      case "`totalImage`": {
        return totalImage;
      }
      default: {
        // Any column that is not in this table, such as "imageurl", lands here instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement,
      NewUniqueModel model) {
    // Only one value is bound because getDeleteStatementQuery has a single placeholder, for
    // `name`.
    databaseStatement.bindStringOrNull(1, model.getName());

  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      NewUniqueModel model, int start) {
    // start shifts all seven indexes so these values can follow other bound arguments; with start
    // 0 they fill placeholders 1 to 7 of getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(start + 1, model.getName());
    databaseStatement.bindStringOrNull(start + 2, model.getDemourl());
    databaseStatement.bindLong(start + 3, model.getLock());
    databaseStatement.bindStringOrNull(start + 4, model.getCategoryName());
    databaseStatement.bindStringOrNull(start + 5, model.getBgurl());
    databaseStatement.bindLong(start + 6, model.getShowReward());
    databaseStatement.bindLong(start + 7, model.getTotalImage());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement,
      NewUniqueModel model) {
    // Indexes 1 to 7 fill the SET list in column order.
    databaseStatement.bindStringOrNull(1, model.getName());
    databaseStatement.bindStringOrNull(2, model.getDemourl());
    databaseStatement.bindLong(3, model.getLock());
    databaseStatement.bindStringOrNull(4, model.getCategoryName());
    databaseStatement.bindStringOrNull(5, model.getBgurl());
    databaseStatement.bindLong(6, model.getShowReward());
    databaseStatement.bindLong(7, model.getTotalImage());
    // Index 8 is the WHERE `name`=? placeholder; since it takes the same getName() value as index
    // 1, an update can only touch the row whose key already equals the model's current name, and
    // it cannot rename one.
    databaseStatement.bindStringOrNull(8, model.getName());

  }

  @Override
  public final boolean exists(NewUniqueModel model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key clause and reports true only when that count is above
    // zero.
    return SQLite.selectCountOf()
    .from(NewUniqueModel.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NewUniqueModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single `name` column, so a model with a null name yields a clause comparing
    // against null.
    clause.and(name.eq(model.getName()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NewUniqueModel model) {
    // Columns that are absent or NULL come back as the default, null for strings and 0 for the int
    // columns.
    model.setName(cursor.getStringOrDefault("name"));
    model.setDemourl(cursor.getStringOrDefault("demourl"));
    model.setLock(cursor.getIntOrDefault("lock"));
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    model.setBgurl(cursor.getStringOrDefault("bgurl"));
    model.setShowReward(cursor.getIntOrDefault("showReward"));
    model.setTotalImage(cursor.getIntOrDefault("totalImage"));
    model.getImagesItemList();
  }

  @Override
  public final NewUniqueModel newInstance() {
    return new NewUniqueModel();
  }

  @Override
  public final boolean delete(NewUniqueModel model) {
    // The parent row is deleted first; then the children are removed here, because the child
    // table's foreign key is ON DELETE NO ACTION and does not remove them itself.
    boolean successful = super.delete(model);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).deleteAll(images);
    }
    // Clears the model's images after the delete, whether or not any were found.
    model.setImages(null);
    return successful;
  }

  @Override
  public final long insert(NewUniqueModel model) {
    // The returned id is the parent's from super.insert; the results of the child inserts are not
    // passed back.
    long l=super.insert(model);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).insertAll(images);
    }
    return l;
  }

  @Override
  public final boolean save(NewUniqueModel model) {
    // Child rows are saved after the parent regardless of whether the parent save reported
    // success, and only the parent's result is returned.
    boolean successful = super.save(model);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).saveAll(images);
    }
    return successful;
  }

  @Override
  public final boolean update(NewUniqueModel model) {
    // As with save, the child rows are updated after the parent and do not change the returned
    // flag.
    boolean successful = super.update(model);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).updateAll(images);
    }
    return successful;
  }

  @Override
  public final long insert(NewUniqueModel model, DatabaseWrapper wrapper) {
    // These overloads pass the caller's wrapper to the child adapter, so parent and child writes
    // go through the same database connection.
    long rowId = super.insert(model, wrapper);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).insertAll(images, wrapper);
    }
    return rowId;
  }

  @Override
  public final boolean save(NewUniqueModel model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).saveAll(images, wrapper);
    }
    return successful;
  }

  @Override
  public final boolean update(NewUniqueModel model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).updateAll(images, wrapper);
    }
    return successful;
  }

  @Override
  public final boolean delete(NewUniqueModel model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model, wrapper);
    java.util.List<UniqueImagesItem> images = model.getImagesItemList();
    if (images != null) {
      com.raizlabs.android.dbflow.config.FlowManager.getModelAdapter(UniqueImagesItem.class).deleteAll(images, wrapper);
    }
    model.setImages(null);
    return successful;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NewUniqueModel model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings below.
    values.put("`name`", model.getName());
    values.put("`demourl`", model.getDemourl());
    values.put("`lock`", model.getLock());
    values.put("`categoryName`", model.getCategoryName());
    values.put("`bgurl`", model.getBgurl());
    values.put("`showReward`", model.getShowReward());
    values.put("`totalImage`", model.getTotalImage());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The seven placeholders follow ALL_COLUMN_PROPERTIES, which is what bindToInsertStatement
    // relies on.
    return "INSERT INTO `NewUniqueModel`(`name`,`demourl`,`lock`,`categoryName`,`bgurl`,`showReward`,`totalImage`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this again harmless; PRIMARY KEY(`name`) allows one row per
    // name.
    return "CREATE TABLE IF NOT EXISTS `NewUniqueModel`(`name` TEXT, `demourl` TEXT, `lock` INTEGER, `categoryName` TEXT, `bgurl` TEXT, `showReward` INTEGER, `totalImage` INTEGER, PRIMARY KEY(`name`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NewUniqueModel` WHERE `name`=?";
  }

  @Override
  public final String getTableName() {
    return "`NewUniqueModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the eighth argument bound in bindToUpdateStatement.
    return "UPDATE `NewUniqueModel` SET `name`=?,`demourl`=?,`lock`=?,`categoryName`=?,`bgurl`=?,`showReward`=?,`totalImage`=? WHERE `name`=?";
  }
}
