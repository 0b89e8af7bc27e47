/*
 * Holds one profile as stored in the users table, along with a flagged mark and a tag that are
 * kept only in memory. Each constructor fills a different subset of fields to match the code that
 * uses it. The versions without an id build new profiles for insertUser, where the database
 * assigns the id. The version taking id, weight, height, unitValue, inidate and wish carries
 * exactly what updateUserDetails writes. Fields a constructor skips keep Java defaults: 0 for
 * numbers, null for strings, false for flagged.
 */
package pt.torreno.bmiweightcontrol.data;

import pt.torreno.bmiweightcontrol.R;

public class UserData {
    int id;
    String name;
    double weight;
    double height;
    String born;
    int genValue;
    int actValue;
    int unitValue;
    double wish;
    String inidate;
    /**
     * Nothing shown assigns tag, so getTag returns 0 unless something else in the package sets it.
     */
    int tag;
    /**
     * flagged has no column in the users table, so it is never saved or loaded by DatabaseHelper.
     */
    boolean flagged = false;

    public UserData(){
    }
    /**
     * A short form that sets only id, name and the flagged mark, matching the id and name that
     * getUserNames reads.
     */
    public UserData(int id, String name, boolean flagged){
        this.id = id;
        this.name = name;
        this.flagged = flagged;
    }

    public UserData(String name, double weight, double height,  String born, int genValue, int actValue,
                    int unitValue, double wish, String inidate){
        this.name = name;
        this.weight = weight;
        this.height = height;
        this.born = born;
        this.genValue = genValue;
        this.actValue = actValue;
        this.unitValue = unitValue;
        this.inidate = inidate;
        this.wish = wish;
    }

    /**
     * inidate stays null here, so passing this object to updateUser keeps the stored date, since
     * updateUser does not write that column.
     */
    public UserData(int id, String name, double weight, double height,  String born, int genValue, int actValue,
                    int unitValue, double wish) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.height = height;
        this.born = born;
        this.genValue = genValue;
        this.actValue = actValue;
        this.unitValue = unitValue;
        this.wish = wish;
    }

    public UserData(int id, String name, double weight, double height,  String born, int genValue, int actValue,
                    int unitValue, double wish, String inidate) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.height = height;
        this.born = born;
        this.genValue = genValue;
        this.actValue = actValue;
        this.unitValue = unitValue;
        this.wish = wish;
        this.inidate = inidate;
    }


    /**
     * Sets only id and the five fields that updateUserDetails writes; name and born remain null.
     */
    public UserData(int id, double weight, double height, int unitValue, String inidate, double wish) {
        this.id = id;
        this.weight = weight;
        this.height = height;
        this.unitValue = unitValue;
        this.inidate = inidate;
        this.wish = wish;

    }

    public int getId() {
        return id;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getName() {
        return name;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setGenValue(int genValue) {
        this.genValue = genValue;
    }

    public void setBorn(String born) {
        this.born = born;
    }

    public double getWeight() {
        return weight;
    }

    public void setActValue(int actValue) {
        this.actValue = actValue;
    }

    public double getHeight() {
        return height;
    }

    public String getBorn() {
        return born;
    }

    public int getGenValue() {
        return genValue;
    }

    public int getActValue() {
        return actValue;
    }

    public int getUnitValue() {
        return unitValue;
    }

    public String getInidate() {
        return inidate;
    }

    public double getWish() {
        return wish;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getTag() {
        return tag;
    }

    // Every user shows the same profile icon in the login spinner
    public int getIcon() {
        return R.drawable.ic_profile;
    }
}
