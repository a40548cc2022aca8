package net.brasaro.go.datahandler.general;

/**
 * Generic storage interface. Intended as a base for local
 * storage mechanisms (SharedPrefs, sql/realm etc.)
 */

public interface Storage<T> {

    /**
     * Retrieve object from storage
     */
    T load();

    /**
     * Retrieve object from storage. in case of no value stored in the storage, return the passed default instead.
     */
    T load(T pDefault);

    /**
     * persist the object to storage.
     */
    void save(T pData);

    /**
     * delete from storage
     */
    void delete();


}
