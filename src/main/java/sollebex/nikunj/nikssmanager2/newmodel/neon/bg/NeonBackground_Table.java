/*
 * Maps NeonBackground to a one-column SQLite table keyed by categoryName and carries each write
 * over to the category's NeonImage rows. Every insert, save, update and delete here first runs the
 * base operation on the category row. It then calls getImagesItemList and applies the same
 * operation to those images through the NeonImage adapter, on the given DatabaseWrapper when one
 * is passed. Loading a category from a cursor also loads its images, because loadFromCursor calls
 * getImagesItemList.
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

public final class NeonBackground_Table extends ModelAdapter<NeonBackground> {
  /**
   * Primary Key
   **/
  public static final Property<String> categoryName = new Property<String>(NeonBackground.class, "categoryName");

  /**
   * Only column: images live in the NeonImage table, linked by parentid, not here.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {categoryName};

  public NeonBackground_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<NeonBackground> getModelClass() {
    return NeonBackground.class;
  }

  @Override
  public final String getTableName() {
    return "`NeonBackground`";
  }

  @Override
  public final Property getProperty(String columnName) {
    // Lets callers pass categoryName with or without backticks; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`categoryName`": {
        return categoryName;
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
  public final void bindToInsertStatement(DatabaseStatement statement, NeonBackground model,
      int start) {
    statement.bindStringOrNull(start + 1, model.getCategoryName());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, NeonBackground model) {
    values.put("`categoryName`", model.getCategoryName());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, NeonBackground model) {
    // Placeholder 1 is the new value and 2 is the WHERE key. Both come from the same field, so an
    // update never renames a category row.
    statement.bindStringOrNull(1, model.getCategoryName());
    statement.bindStringOrNull(2, model.getCategoryName());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, NeonBackground model) {
    statement.bindStringOrNull(1, model.getCategoryName());
  }

  @Override
  public final NeonBackground newInstance() {
    return new NeonBackground();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, NeonBackground model) {
    model.setCategoryName(cursor.getStringOrDefault("categoryName"));
    // Fills the images field at once by querying the NeonImage rows whose parentid matches the
    // name just read. Loading N categories therefore runs N extra image queries.
    model.getImagesItemList();
  }

  @Override
  public final boolean exists(NeonBackground model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(NeonBackground.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(NeonBackground model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(categoryName.eq(model.getCategoryName()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // categoryName is the primary key, so a second insert with an existing name violates it.
    return "CREATE TABLE IF NOT EXISTS `NeonBackground`(`categoryName` TEXT, PRIMARY KEY(`categoryName`))";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // There is no auto-increment key, so this one query serves all inserts.
    return "INSERT INTO `NeonBackground`(`categoryName`) VALUES (?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `NeonBackground` SET `categoryName`=? WHERE `categoryName`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `NeonBackground` WHERE `categoryName`=?";
  }

  @Override
  public final boolean delete(NeonBackground model) {
    // The category row is removed first. getImagesItemList still finds the images afterward
    // because it queries the separate NeonImage table by name.
    boolean successful = super.delete(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).deleteAll(model.getImagesItemList());
    }
    // Clears the cached list so a later getImagesItemList queries again instead of returning the
    // removed images.
    model.setImages(null);
    return successful;
  }

  @Override
  public final long insert(NeonBackground model) {
    // Returns only the category insert's result; the image inserts do not change it.
    long successful = super.insert(model);
    // getImagesItemList may query the database when the model holds no images, and whatever it
    // returns is inserted. Each image's parentid must already be set, since nothing here copies
    // categoryName into it.
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).insertAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final boolean save(NeonBackground model) {
    // Saving each image updates rows that already exist by name and inserts the rest.
    boolean successful = super.save(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).saveAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final boolean update(NeonBackground model) {
    boolean successful = super.update(model);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).updateAll(model.getImagesItemList());
    }
    return successful;
  }

  @Override
  public final long insert(NeonBackground model, DatabaseWrapper wrapper) {
    // Same as insert(model), but both the category write and the image writes run on the given
    // wrapper.
    long successful = super.insert(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).insertAll(model.getImagesItemList(),wrapper);
    }
    return successful;
  }

  @Override
  public final boolean save(NeonBackground model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).saveAll(model.getImagesItemList(),wrapper);
    }
    return successful;
  }

  @Override
  public final boolean update(NeonBackground model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).updateAll(model.getImagesItemList(),wrapper);
    }
    return successful;
  }

  @Override
  public final boolean delete(NeonBackground model, DatabaseWrapper wrapper) {
    // Same order as delete(model): the category row, then its images, then the cached list is
    // cleared.
    boolean successful = super.delete(model,wrapper);
    if (model.getImagesItemList() != null) {
      FlowManager.getModelAdapter(NeonImage.class).deleteAll(model.getImagesItemList(),wrapper);
    }
    model.setImages(null);
    return successful;
  }
}
