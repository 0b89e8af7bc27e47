/*
 * Keeps user profiles and their weigh-ins in a local SQLite database with two tables: users, one
 * row per profile, and uservalues, one row per weigh-in linked to a profile through iduser. Each
 * method gets the database from the helper, runs one query or change, and maps rows to or from
 * UserData and UserValue objects. Some methods close the connection when they finish, and the next
 * call to the helper opens it again. Profiles and weigh-ins are written separately, so removing a
 * profile together with its weigh-ins takes both deleteUser and deleteUserValues.
 */
package pt.torreno.bmiweightcontrol.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper{
    /**
     * Raising this number makes the helper call onUpgrade on devices whose stored database has a
     * lower version.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "usersManager";
    public DatabaseHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Method is called during creation of the database
    @Override
    public void onCreate(SQLiteDatabase db){
        // Create the tables
        String CREATE_TABLE_USERS = "CREATE TABLE users(id INTEGER PRIMARY KEY," +
                "name TEXT,weight REAL,height REAL,born TEXT,genvalue INTEGER," +
                "actvalue INTEGER,unitvalue INTEGER,wish REAL,inidate TEXT)";
        // A fresh install gets the version 2 layout here straight away, so onUpgrade never runs
        // for it.
        db.execSQL(CREATE_TABLE_USERS);
        String CREATE_TABLE_USERVALUES = "CREATE TABLE uservalues(id INTEGER PRIMARY KEY,iduser INTEGER," +
                "weight REAL,imc REAL,date TEXT)";
        db.execSQL(CREATE_TABLE_USERVALUES);
    }

    // Method is called during an upgrade of the database
    // This method is only called if the DB version is changed
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        // A version 1 users table lacks the last three columns, and adding them gives the same
        // layout onCreate builds, because ALTER TABLE appends them in the same order; the empty
        // default leaves version 2 unchanged.
        switch(oldVersion) {
            case 1 :
                db.execSQL("ALTER TABLE users ADD COLUMN unitvalue INTEGER");
                db.execSQL("ALTER TABLE users ADD COLUMN wish REAL");
                db.execSQL("ALTER TABLE users ADD COLUMN inidate TEXT");
            default:
        }
    }

    /**
     * Reads every profile by column position, so positions 0 to 6 must keep matching id, name,
     * weight, height, born, genvalue and actvalue. Upgraded and fresh databases both keep that
     * order. unitvalue, wish and inidate are not copied, so they stay 0 or null on the returned
     * objects.
     */
    public List getAllUsers(){
        List user = new ArrayList();
        // Select All Query
        String selectQuery = "SELECT  * FROM users";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UserData data = new UserData();
                // Each column is read as text and parsed, so a NULL or non-numeric value in a
                // numeric column makes the parse throw.
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setName(cursor.getString(1));
                data.setWeight(Double.parseDouble(cursor.getString(2)));
                data.setHeight(Double.parseDouble(cursor.getString(3)));
                data.setBorn(cursor.getString(4));
                data.setGenValue(Integer.parseInt(cursor.getString(5)));
                data.setActValue(Integer.parseInt(cursor.getString(6)));
                // Adding row to list
                user.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return row list
        return user;
    }
    public UserData getUser(int id){
        String selectQuery = "SELECT  * FROM users WHERE id = "+ id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // A row with this id must exist, because the reads below assume the cursor sits on a row;
        // with no match they throw.
        if (c != null)
            c.moveToFirst();

        // Columns are looked up by name here, so this read does not depend on column order.
        UserData data = new UserData(c.getInt(c.getColumnIndex("id")),
                c.getString(c.getColumnIndex("name")),
                c.getDouble(c.getColumnIndex("height")),
                c.getDouble(c.getColumnIndex("weight")),
                c.getString(c.getColumnIndex("born")),
                c.getInt(c.getColumnIndex("genvalue")),
                c.getInt(c.getColumnIndex("actvalue")),
                c.getInt(c.getColumnIndex("unitvalue")),
                c.getDouble(c.getColumnIndex("wish")),
                c.getString(c.getColumnIndex("inidate")));
        c.close();
        return data;
    }

    // Adding new users
    public void insertUser(UserData data) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // id is left out, so SQLite gives the new row the next rowid through the INTEGER PRIMARY
        // KEY column.
        values.put("name", data.getName());
        values.put("weight", data.getWeight());
        values.put("height", data.getHeight());
        values.put("born", data.getBorn());
        values.put("genvalue", data.getGenValue());
        values.put("actvalue", data.getActValue());
        values.put("unitvalue", data.getUnitValue());
        values.put("inidate", data.getInidate());
        values.put("wish", data.getWish());
        // Insert the new row
        db.insert("users",
                null,
                values);
        // Closing here forces later calls to reopen the database through the helper.
        db.close();
    }
    // Adding new userValue
    public void insertUserValue(UserValue data) {
        // Get the Data Repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        // As with users, leaving id out lets SQLite assign it.
        values.put("iduser", data.getUserId());
        values.put("weight", data.getWeight());
        values.put("imc", data.getImc());
        values.put("date", data.getDate());
        // Insert the new row
        db.insert("uservalues",
                null,
                values);
        db.close();
    }
    // Updating single user
    public int updateUser(UserData data) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns the number of rows changed, which is 0 when no row has this id; inidate is not
        // written, so the stored value is kept.
        ContentValues values = new ContentValues();
        values.put("name", data.getName());
        values.put("weight", data.getWeight());
        values.put("height", data.getHeight());
        values.put("born", data.getBorn());
        values.put("genvalue", data.getGenValue());
        values.put("actvalue", data.getActValue());
        values.put("wish", data.getWish());
        values.put("unitvalue", data.getUnitValue());

        // updating row
        return db.update("users", values, "id = ?",
                new String[] { String.valueOf(data.getId()) });
    }
    // Updating single userValue
    public int updateUserValue(UserValue data) {
        SQLiteDatabase db = this.getWritableDatabase();

        // The row is matched on the weigh-in's own id, not on iduser, so exactly one record
        // changes.
        ContentValues values = new ContentValues();
        values.put("iduser", data.getUserId());
        values.put("weight", data.getWeight());
        values.put("imc", data.getImc());
        values.put("date", data.getDate());
        // updating row
        return db.update("uservalues", values, "id = ?",
                new String[] { String.valueOf(data.getId()) });
    }

    /**
     * Only id and name are filled, which is enough to list profiles; all other fields keep their
     * defaults.
     */
    public List getUserNames(){
        List user = new ArrayList();
        // Select All Query
        String selectQuery = "SELECT  * FROM users";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UserData data = new UserData();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setName(cursor.getString(1));
                // Adding row to list
                user.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return row list
        return user;
    }
    /**
     * Returns every weigh-in of the given user in the order the cursor yields them, and an empty
     * list when there are none.
     */
    public List getUserValues(int id){
        List values = new ArrayList();
        // Select All Query
        String selectQuery = "SELECT  * FROM uservalues WHERE iduser = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                UserValue data = new UserValue();
                data.setId(Integer.parseInt(cursor.getString(0)));
                data.setUserId(Integer.parseInt(cursor.getString(1)));
                data.setWeight(Double.parseDouble(cursor.getString(2)));
                data.setImc(Double.parseDouble(cursor.getString(3)));
                data.setDate(cursor.getString(4));
                // Adding row to list
                values.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return row list
        return values;
    }
    // Getting user Count
    public int countUsers() {
        // The count comes from loading every row and reading the cursor size rather than from
        // COUNT(*).
        String countQuery = "SELECT  * FROM users";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int cnt = cursor.getCount();
        cursor.close();

        return cnt;
    }
    // Updating user details
    public int updateUserDetails(UserData data) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Writes only the fields that the six-argument UserData constructor sets, so name, born,
        // genvalue and actvalue keep their stored values.
        ContentValues values = new ContentValues();
        values.put("weight", data.getWeight());
        values.put("height", data.getHeight());
        values.put("wish", data.getWish());
        values.put("unitvalue", data.getUnitValue());
        values.put("inidate", data.getInidate());
        // updating row
        return db.update("users", values, "id = ?",
                new String[] { String.valueOf(data.getId()) });
    }
    // Deleting all values of a user
    public void deleteUserValues(int id) {
        String deleteQuery = "SELECT  * FROM uservalues WHERE iduser = " + id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(deleteQuery, null);
        if (c != null)
            c.moveToFirst();
        c.close();
        // Removes every weigh-in with this iduser; nothing is returned, so the caller cannot tell
        // how many rows went.
        db.delete("uservalues", "iduser = " + id, null);
        db.close();
    }
    // Check DB for existing users
    public Boolean hasUsers() {
        String selectQuery = "SELECT  * FROM users";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // moveToFirst succeeds as soon as one row exists, which is all this check needs.
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;}
        else {
            cursor.close();
            return false;
        }
    }
    // Get last user values
    public UserValue getLastUserValue(int id){
        String selectQuery = "SELECT  * FROM uservalues WHERE iduser = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // This user must have at least one weigh-in (hasUserValues checks that), or the reads
        // below throw. The result is the row the query returns last.
        if (c != null)
            c.moveToLast();

        UserValue value = new UserValue(c.getInt(c.getColumnIndex("id")),
                c.getInt(c.getColumnIndex("iduser")),
                c.getDouble(c.getColumnIndex("weight")),
                c.getDouble(c.getColumnIndex("imc")),
                c.getString(c.getColumnIndex("date")));
        c.close();
        return value;
    }

    // Delete Users
    public void deleteUser(UserData data) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the profile row goes; its weigh-ins stay until deleteUserValues is called with the
        // same id.
        db.delete("users", "id = ?",
                new String[] { String.valueOf(data.getId()) });
        db.close();
    }

    // Close the Database
    public void closeDatabase() {
        // getReadableDatabase opens the connection if needed before it is closed, so the check
        // mostly guards the close call.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    // Check DB for existing values of a user
    public Boolean hasUserValues(int id) {
        String selectQuery = "SELECT  * FROM uservalues WHERE iduser = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // The same first-row check as hasUsers, narrowed to one user's weigh-ins.
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;}
        else {
            cursor.close();
            return false;
        }
    }
}
