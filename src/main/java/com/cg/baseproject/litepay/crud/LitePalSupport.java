package com.cg.baseproject.litepay.crud;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the ORM's entity classes (see LitePal).
 */
public class LitePalSupport {

    /**
     * Row id this object was read from or saved to; 0 when it is not in the database. Transient:
     * not part of JSON or of a serialized copy.
     */
    transient long baseObjId;

    /**
     * Inserts this object as a new row (its id field gets the row id), or updates its row when it
     * was read from or saved to the database before.
     */
    public boolean save() {
        if (baseObjId > 0 && update(baseObjId) > 0) {
            return true;
        }
        SQLiteDatabase db = FluentQuery.database(getClass());
        long id = db.insert(FluentQuery.table(getClass()), null, FluentQuery.values(this));
        if (id == -1) {
            return false;
        }
        FluentQuery.assignId(this, id);
        return true;
    }

    /**
     * Writes all fields of this object into the row with the given id.
     *
     * @return number of rows changed (0 when there is no such row)
     */
    public int update(long id) {
        return FluentQuery.database(getClass()).update(FluentQuery.table(getClass()),
                FluentQuery.values(this), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the row this object was read from or saved to.
     *
     * @return number of rows deleted
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = FluentQuery.database(getClass()).delete(FluentQuery.table(getClass()),
                "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
