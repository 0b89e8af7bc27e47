/*
 * Holds one weigh-in from the uservalues table: the weight, the imc value stored beside it, the
 * date as text, and userId, which links it to a users row. The four-argument constructor leaves id
 * at 0 for a new record that insertUserValue saves, and the database then assigns the id. The
 * five-argument form, like the setters, rebuilds records read back from the table.
 */
package pt.torreno.bmiweightcontrol.data;

public class UserValue {
    int id;
    /**
     * Matches the iduser column; DatabaseHelper uses it to find, list and delete one user's
     * weigh-ins.
     */
    int userId;
    double weight;
    double imc;
    String date;

    public UserValue() {
    }

    public UserValue(int userId, double weight, double imc, String date) {
        this.userId = userId;
        this.weight = weight;
        this.imc = imc;
        this.date = date;
    }

    /**
     * Used when the stored id is known, as in getLastUserValue, so updateUserValue can later match
     * this row by id.
     */
    public UserValue(int id, int userId, double weight, double imc, String date) {
        this.id = id;
        this.userId = userId;
        this.weight = weight;
        this.imc = imc;
        this.date = date;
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

    public void setDate(String date) {
        this.date = date;
    }

    public int getUserId() {
        return userId;
    }

    public void setImc(double imc) {
        this.imc = imc;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getWeight() {
        return weight;
    }

    public double getImc() {
        return imc;
    }

    public String getDate() {
        return date;
    }
}
