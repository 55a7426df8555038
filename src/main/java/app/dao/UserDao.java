/*
 * Contract for reading, saving and clearing stored JournalStore user records.
 */
package app.dao;

import app.user.JournalStore;

public interface UserDao {
    JournalStore getUser();

    void saveUser(JournalStore user);

    void deleteUsers();
}
