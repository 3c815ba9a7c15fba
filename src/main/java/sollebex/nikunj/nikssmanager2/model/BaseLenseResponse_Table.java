/*
 * Maps BaseLenseResponse objects to and from rows of the `BaseLenseResponse` SQLite table through
 * DBFlow's ModelAdapter contract. The static Property fields name the four columns for query
 * building. The SQL strings define the table and its insert, update and delete statements, and the
 * bind methods fill their placeholders from the model's getters in the same column order. `src`
 * alone identifies a row: it is the primary key, the WHERE value for update and delete, and the
 * only term in the exists check. loadFromCursor works in the other direction, copying a cursor row
 * into a model made by newInstance.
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

public final class BaseLenseResponse_Table extends ModelAdapter<BaseLenseResponse> {

	public static final Property<String> thumb = new Property<>(BaseLenseResponse.class, "thumb");

	public static final Property<String> thumb_path = new Property<>(BaseLenseResponse.class, "thumb_path");

	public static final Property<String> src = new Property<>(BaseLenseResponse.class, "src");

	public static final Property<Integer> lock = new Property<>(BaseLenseResponse.class, "lock");

	/**
	 * Order is thumb, thumb_path, src, lock, the same order in which the insert query lists its
	 * columns and bindToInsertStatement fills them.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{thumb,thumb_path,src,lock};

	public BaseLenseResponse_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<BaseLenseResponse> getModelClass() {
		return BaseLenseResponse.class;
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final Property getProperty(String columnName) {
		// Bare names are wrapped in backticks, so "src" and "`src`" reach the same case; the
		// switch is case-sensitive, so "SRC" falls through to the default.
		String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
		switch (quotedColumnName) {
			case "`thumb`":
				return thumb;
			case "`lock`":
				return lock;
			case "`src`":
				return src;
			case "`thumb_path`":
				return thumb_path;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final boolean exists(BaseLenseResponse model, DatabaseWrapper databaseWrapper) {
        // Counts the rows whose `src` equals the model's src and reports whether one was found, so
        // two models with the same src count as the same row.
        return SQLite.selectCountOf()
                .from(BaseLenseResponse.class)
                .where(getPrimaryConditionClause(model))
                .hasData(databaseWrapper);
    }

	@Override
	public final OperatorGroup getPrimaryConditionClause(BaseLenseResponse model) {
		OperatorGroup clause = OperatorGroup.clause();
        clause.and(src.eq(model.getSrc()));
		return clause;
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `BaseLenseResponse`(`thumb`,`thumb_path`,`src`,`lock`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `BaseLenseResponse`(`thumb` TEXT, `thumb_path` TEXT, `src` TEXT, `lock` INTEGER, PRIMARY KEY(`src`))";
	}

	@Override
	public final String getUpdateStatementQuery() {
		// Five placeholders: the first four set every column and the fifth picks the row by `src`.
		return "UPDATE `BaseLenseResponse` SET `thumb`=?,`thumb_path`=?,`src`=?,`lock`=? WHERE `src`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `BaseLenseResponse` WHERE `src`=?";
	}

	@Override
	public final String getTableName() {
		return "`BaseLenseResponse`";
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
											BaseLenseResponse model, int start) {
		// start shifts every index: with start 0, thumb goes to placeholder 1 and lock to 4; with
		// start 2 they go to 3 and 6.
		sqLiteStatement.bindStringOrNull(1 + start, model.getThumb());
		sqLiteStatement.bindStringOrNull(2 + start, model.getThumb_path());
		sqLiteStatement.bindStringOrNull(3 + start, model.getSrc());
		// The int lock is bound as a long, which suits the INTEGER column.
		sqLiteStatement.bindLong(4 + start, model.getLock());
    }

	@Override
	public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement,
											BaseLenseResponse model) {
		sqLiteStatement.bindStringOrNull(1, model.getThumb());
		sqLiteStatement.bindStringOrNull(2, model.getThumb_path());
		sqLiteStatement.bindStringOrNull(3, model.getSrc());
		sqLiteStatement.bindLong(4, model.getLock());
		// Placeholders 3 and 5 both take the current src, so the WHERE matches the row keyed by
		// the model's present src; after changing src, an update targets that new key, not the row
		// that was loaded.
		sqLiteStatement.bindStringOrNull( 5, model.getSrc());
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement,
											BaseLenseResponse model) {
		sqLiteStatement.bindStringOrNull( 1, model.getSrc());
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
										  BaseLenseResponse model) {
		// Keys carry backticks to match the quoted column names used throughout this adapter.
		contentValues.put("`thumb`", model.getThumb());
		contentValues.put("`thumb_path`", model.getThumb_path());
		contentValues.put("`src`", model.getSrc());
		contentValues.put("`lock`", model.getLock());
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, BaseLenseResponse model) {
		// Columns are looked up by name, so the cursor's column order does not matter; a missing
		// or null column yields the cursor's default instead of an error.
		model.setThumb(cursor.getStringOrDefault("thumb"));
		model.setThumb_path(cursor.getStringOrDefault("thumb_path"));
		model.setSrc(cursor.getStringOrDefault("src"));
		model.setLock(cursor.getIntOrDefault("lock"));
	}

	@Override
	public final BaseLenseResponse newInstance() {
		return new BaseLenseResponse();
	}
}
