/*
 * Maps CatimagesItem to the DBFlow table `CatimagesItem`: it builds the SQL, binds model fields to
 * statement parameters and reads rows back from cursors. The row is keyed by name, and parentid
 * references SpiralCategory's categoryName. The save, insert, update and delete methods first run
 * the base operation on the item row, then repeat it on the image list from getImagesItemList.
 * That list may be the one already held in memory or one queried by name, so the children follow
 * whatever the parent's in-memory state holds.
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

public final class CatimagesItem_Table extends ModelAdapter<CatimagesItem> {
  /**
   * Column handles used in typed queries, such as the parentid.eq filter in SpiralCategory;
   * ALL_COLUMN_PROPERTIES keeps the order name, lock, parentid that every bind method follows.
   */
  public static final Property<String> name = new Property<String>(CatimagesItem.class, "name");

  public static final Property<Integer> lock = new Property<Integer>(CatimagesItem.class, "lock");

  public static final Property<String> parentid = new Property<String>(CatimagesItem.class, "parentid");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name,lock,parentid};

  public CatimagesItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final String getCreationQuery() {
    // name is the primary key, so a second item with the same name conflicts with the first; the
    // foreign key uses NO ACTION, so removing a category leaves its items in place.
    return "CREATE TABLE IF NOT EXISTS `CatimagesItem`(`name` TEXT, `lock` INTEGER, `parentid` TEXT, PRIMARY KEY(`name`), FOREIGN KEY(`parentid`) REFERENCES "+ FlowManager.getTableName(SpiralCategory.class) + "(`categoryName`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CatimagesItem`(`name`,`lock`,`parentid`) VALUES (?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CatimagesItem` WHERE `name`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The fourth placeholder is bound to the current name, so renaming a model makes this update
    // look for a row under the new name rather than the old one.
    return "UPDATE `CatimagesItem` SET `name`=?,`lock`=?,`parentid`=? WHERE `name`=?";
  }

  @Override
  public final boolean exists(CatimagesItem model, DatabaseWrapper wrapper) {
    // Existence is a count query on the primary-key clause, which matches by name only.
    return SQLite.selectCountOf().from(CatimagesItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final boolean delete(CatimagesItem model) {
    // The parent row is deleted before its images are fetched, which is safe because the lookup
    // goes by name and not through the parent row; the returned flag covers only the parent row.
    boolean successful = super.delete(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).deleteAll(model.getImagesItemList());
    }
    // Clears the cached images so a later getImagesItemList call queries again rather than reusing
    // the deleted children.
    model.setImages(null);
    return successful;

  }

  @Override
  public final boolean delete(CatimagesItem model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).deleteAll(model.getImagesItemList(),wrapper);
    }
    model.setImages(null);
    return successful;

  }

  @Override
  public final boolean save(CatimagesItem model) {
    // If the in-memory list is null or empty, getImagesItemList queries the stored children by
    // name, so this saveAll rewrites those same rows.
    boolean successful = super.save(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).saveAll(model.getImagesItemList());
    }

    return successful;
  }

  @Override
  public final boolean save(CatimagesItem model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).saveAll(model.getImagesItemList(),wrapper);
    }

    return successful;
  }

  @Override
  public final long insert(CatimagesItem model) {
    // Returns the row id from the parent insert; the result of the child inserts is not reflected.
    long successful= super.insert(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).insertAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final long insert(CatimagesItem model, DatabaseWrapper wrapper) {
    long successful= super.insert(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).insertAll(model.getImagesItemList(),wrapper);
    }
    return successful;
  }

  @Override
  public final boolean update(CatimagesItem model) {
    boolean successful= super.update(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).updateAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final boolean update(CatimagesItem model, DatabaseWrapper wrapper) {
    boolean successful= super.update(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(SpiralImagesItem.class).updateAll(model.getImagesItemList(),wrapper);
    }
    return successful;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CatimagesItem model,
      int start) {
    // start shifts each placeholder index, so with start 0 the parameters are 1, 2 and 3 of the
    // compiled insert.
    statement.bindStringOrNull(1 + start, model.getName());
    statement.bindLong(2 + start, model.getLock());
    statement.bindStringOrNull(3 + start, model.parentid);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CatimagesItem model) {
    statement.bindStringOrNull(1, model.getName());
    statement.bindLong(2, model.getLock());
    statement.bindStringOrNull(3, model.parentid);
    // Binds the WHERE key from the model's current name.
    statement.bindStringOrNull(4, model.getName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CatimagesItem model) {
    statement.bindStringOrNull(1, model.getName());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CatimagesItem model) {
    values.put("`name`", model.getName());
    values.put("`lock`", model.getLock());
    values.put("`parentid`", model.parentid);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CatimagesItem model) {
    model.setName(cursor.getStringOrDefault("name"));
    model.setLock(cursor.getIntOrDefault("lock"));
    // parentid is written directly to the field, with no setter call.
    model.parentid = cursor.getStringOrDefault("parentid");
    // Loads the children eagerly, so each loaded row runs one extra query against
    // SpiralImagesItem.
    model.getImagesItemList();
  }

  @Override
  public final Class<CatimagesItem> getModelClass() {
    return CatimagesItem.class;
  }

  @Override
  public final String getTableName() {
    return "`CatimagesItem`";
  }

  @Override
  public final CatimagesItem newInstance() {
    return new CatimagesItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Accepts both quoted and bare names: "lock" becomes "`lock`" before the switch, and any other
    // column name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`name`": {
        return name;
      }
      case "`lock`": {
        return lock;
      }
      case "`parentid`": {
        return parentid;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
              + " the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CatimagesItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition matches rows by name only.
    clause.and(name.eq(model.getName()));

    return clause;
  }
}
