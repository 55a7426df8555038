package app.network.model;

public class CancelReason {
    @db.a_2
    @db.c_2("$type")
    private String type;
    @db.a_2
    @db.c_2("cancelCostAmount")
    private Integer cancelCostAmount;
    @db.a_2
    @db.c_2("cancelCostSensitive")
    private Boolean cancelCostSensitive;
    @db.a_2
    @db.c_2("reasonType")
    private Integer reasonType;
    @db.a_2
    @db.c_2("code")
    private String code;
    @db.a_2
    @db.c_2("id")
    private String id;
    @db.a_2
    @db.c_2("name")
    private String name;

    public String getId() {
        return id;
    }

    /**
     * Formats as "code - name". For example, code A1 and name Rain give "A1 - Rain". Both fields
     * must be non-null.
     */
    @Override
    public String toString() {
        return code.concat(" - ").concat(name);
    }
}
