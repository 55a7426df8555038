/*
 * A plain mutable holder with one getter and setter per field and no checks. Fields stay null, or
 * 0 for id, until set. Both login times are kept as text, so any parsing or comparing of them
 * falls to the caller.
 */
package app.user;

/**
 * The stored login (table User): one row, id 0, read back when the app returns to the foreground.
 */
public class JournalStore {

    private int id;
    private String username;
    private String password;
    /**
     * Setters only overwrite, and nothing here shifts currentLoginTime into lastLoginTime.
     */
    private String lastLoginTime;
    private String currentLoginTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getCurrentLoginTime() {
        return currentLoginTime;
    }

    public void setCurrentLoginTime(String currentLoginTime) {
        this.currentLoginTime = currentLoginTime;
    }
}
