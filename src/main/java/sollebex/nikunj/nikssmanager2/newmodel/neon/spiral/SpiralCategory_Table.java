/*
 * Maps the SpiralCategory model to a single-column SQLite table keyed by the category name text,
 * and carries each write or delete on to the CatimagesItem adapter. The base ModelAdapter runs the
 * generic operations: it asks this class for the SQL strings, then calls the matching bind method
 * to fill the statement's placeholders from the model. Each insert, save, update and delete, with
 * or without an explicit DatabaseWrapper, first runs on the category row and then repeats the same
 * operation on the list from getImagesItemList when that list is not null. Reading a row sets only
 * the name and then calls that list getter.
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

public final class SpiralCategory_Table extends ModelAdapter<SpiralCategory> {
  /**
   * Primary Key
   */
  public static final Property<String> categoryName = new Property<>(SpiralCategory.class,"categoryName");

  /**
   * Order matches the column order of the creation and insert queries.
   */
  public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{categoryName,};

  public SpiralCategory_Table(DatabaseDefinition definition) {
    super(definition);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, SpiralCategory model,
      int i) {
    // The offset i lets a caller shift the placeholder; with i = 0 the name fills the single ? of
    // the insert query.
    databaseStatement.bindStringOrNull(1 + i, model.getCategoryName());
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SpiralCategory model) {
    contentValues.put("`categoryName`", model.getCategoryName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, SpiralCategory model
      ) {
    // Both placeholders take the same key: position 1 is the SET value and position 2 the WHERE
    // match. An update therefore rewrites the row with its own name and cannot rename it.
    databaseStatement.bindStringOrNull(1, model.getCategoryName());
    databaseStatement.bindStringOrNull(2, model.getCategoryName());
  }

  @Override
  public final boolean exists(SpiralCategory model, DatabaseWrapper wrapper) {
    // Counts rows that match the key condition; hasData is true only when a row is found, so a
    // name absent from the table gives false.
    return SQLite.selectCountOf()
    .from(SpiralCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SpiralCategory model) {
    OperatorGroup clause = OperatorGroup.clause();
    // This is the same name = value test that the update and delete queries use in their WHERE
    // clauses.
    clause.and(categoryName.eq(model.getCategoryName()));
    return clause;
  }

  @Override
  public final Class<SpiralCategory> getModelClass() {
    return SpiralCategory.class;
  }

  @Override
  public final String getTableName() {
    return "`SpiralCategory`";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SpiralCategory model) {
    // getStringOrDefault falls back to a default instead of failing when the column is missing or
    // null.
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    // loading FK's
    model.getImagesItemList();
  }

  @Override
  public final boolean delete(SpiralCategory model) {
    // The category row is deleted first and the children afterwards through their own adapter; a
    // null list skips the child step.
    boolean deleted = super.delete(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).deleteAll(model.getImagesItemList());
    }
    // Runs whether or not the list was null or a row was deleted. The returned flag reflects only
    // the category row.
    model.setCatimages(null);
    return deleted;
  }

  @Override
  public final long insert(SpiralCategory model) {
    // The returned id comes from the category insert alone; the child inserts do not change it.
    long id  = super.insert(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).insertAll(model.getImagesItemList());
    }
    return id;
  }

  @Override
  public final boolean save(SpiralCategory model) {
    // Save and update follow the same pattern as insert: the parent's result is returned, and the
    // children are processed after it with the matching bulk call.
    boolean saved = super.save(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).saveAll(model.getImagesItemList());
    }
    return saved;
  }

  @Override
  public final boolean update(SpiralCategory model) {
    boolean updated = super.update(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).updateAll(model.getImagesItemList());
    }
    return updated;
  }

  @Override
  public final long insert(SpiralCategory model, DatabaseWrapper wrapper) {
    // The wrapper is passed to the child call so that both writes use the database handle the
    // caller supplied.
    long id  = super.insert(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).insertAll(model.getImagesItemList(),wrapper);
    }
    return id;
  }

  @Override
  public final boolean save(SpiralCategory model, DatabaseWrapper wrapper) {
    boolean saved = super.save(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).saveAll(model.getImagesItemList(),wrapper);
    }
    return saved;
  }

  @Override
  public final boolean update(SpiralCategory model, DatabaseWrapper wrapper) {
    boolean updated = super.update(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).updateAll(model.getImagesItemList(),wrapper);
    }
    return updated;
  }

  @Override
  public final boolean delete(SpiralCategory model, DatabaseWrapper wrapper) {
    // Same steps as the delete without a wrapper, with the wrapper passed on to the children.
    boolean deleted = super.delete(model, wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(CatimagesItem.class).deleteAll(model.getImagesItemList(), wrapper);
    }
    model.setCatimages(null);
    return deleted;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks, so both categoryName and `categoryName` match the case below;
    // any other name throws.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`categoryName`": {
        return categoryName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes rerunning creation against an existing database a no-op.
    return "CREATE TABLE IF NOT EXISTS `SpiralCategory`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, SpiralCategory model
      ) {
    // The key fills the single ? of the delete query.
    databaseStatement.bindStringOrNull(1, model.getCategoryName());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `SpiralCategory`(`categoryName`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `SpiralCategory` SET `categoryName`=? WHERE `categoryName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `SpiralCategory` WHERE `categoryName`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final SpiralCategory newInstance() {
    // Returns a blank instance that the adapter then fills through loadFromCursor.
    return new SpiralCategory();
  }
}
