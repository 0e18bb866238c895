package com.sollevia.bouygues.btv.connectivity.pfsproxy.interfaces;

import android.content.Context;

/**
 * Storage calls return int status codes. Entries are addressed by a numeric id plus a value key,
 * except createEntry, which takes a string id. setItem takes the password as an int, while getItem
 * and createEntry take a String. initializeEnv takes a Context; each action code goes through
 * init.
 */
public interface SecureStorageInterface {
    /**
     * Functions to init the env
     * @param context Activity Context
     * @return Status
     */
    public int initializeEnv(Context context);

    /**
     * Functions to call every actions of secure storage.
     * @param action  int PFSProxy::initialize_Action
     * @return Status
     */
    public int init(int action);

    /**
     * This function can save your data in the secure storage.
     * The datas that can be stored are String,Int, Boolean,Double,Date,Array.
     * @param id
     * @param valKey
     * @param elemType
     * @param elemVal
     * @param login
     * @param password
     * @return
     */
    public int setItem(long id, String valKey, int elemType, String elemVal, String login, int password);

    /**
     * Delete your datas from the secure storage.
     * @param id
     * @return
     */
    public int deleteEntry(long id);

    /**
     * This function allows you to delete a secured data for a specific secured storage.
     * @param id
     * @param valKey
     * @return
     */
    public int deleteItem(long id, String valKey);

    /**
     * Get a secure storage entry
     * @param id
     * @param valKey
     * @param password
     * @return String table
     */
    public String[] getItem(long id, String valKey, String password);

    /**
     * Get a salesforce tokens entry : Values are login, encoded password, tokensPropJson, date
     * @param id
     * @param valKey
     * @param password
     * @return
     */
    public String[] createEntry(String id, String valKey, String password);

}
