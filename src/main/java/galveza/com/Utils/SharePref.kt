/*
 * Reads and writes the signed-in user's details, login credentials, a registration flag and a
 * support number in a SharedPreferences instance that the caller passes in on every call. The
 * class keeps no reference to that instance. Its only state is the key names held in the companion
 * object, so one object works with any preferences file. Every setter commits at once. Every
 * string getter returns an empty string when its key was never written.
 */
package galveza.com.Utils

import android.content.SharedPreferences

import javax.inject.Inject

class SharePref @Inject constructor() {

    fun setUserName(sharedPreferences: SharedPreferences, value:String){
        // commit() writes the change to storage before it returns, so the calling thread waits for
        // the write.
        sharedPreferences.edit().putString(USER_NAME,value).commit()
    }

    fun getUserName(sharedPreferences: SharedPreferences):String{
        return sharedPreferences.getString(USER_NAME,"")
    }

    fun clearAll(sharedPreferences: SharedPreferences) {
        // Removes every key in the given preferences file, including keys this class does not
        // manage. Afterwards the credential getters return empty strings and getUserRegistered
        // returns false.
        sharedPreferences.edit().clear().commit()
    }

    fun setUserMobile(sharedPreferences: SharedPreferences, placeObjStr: String) {
        // The string is stored unchanged under the mobile-number key.
        sharedPreferences.edit().putString(USER_MOBILE,placeObjStr).commit()
    }

    fun getUserId(sharedPreferences: SharedPreferences):String{
        return sharedPreferences.getString(USER_ID,"")
    }

    fun setUserId(sharedPreferences: SharedPreferences,value: String){
        sharedPreferences.edit().putString(USER_ID,value).commit()
    }

    /**
     * The security hash, login salt and user id are sent together as credentials on presenter
     * requests. Each comes back empty if it was never saved.
     */
    fun getUserSecurityHash(sharedPreferences: SharedPreferences):String{
        return sharedPreferences.getString(USER_SECURITY_HASH,"")
    }

    fun setUserSecurityHash(sharedPreferences: SharedPreferences,value: String){
        sharedPreferences.edit().putString(USER_SECURITY_HASH,value).commit()
    }

    fun getUser_Login_Salt(sharedPreferences: SharedPreferences):String{
        return sharedPreferences.getString(USER_LOGIN_SALT,"")
    }

    fun setUser_Login_Salt(sharedPreferences: SharedPreferences,value: String){
        sharedPreferences.edit().putString(USER_LOGIN_SALT,value).commit()
    }
    fun setUserRegistered(sharedPreferences: SharedPreferences, value: Boolean?) {
        // value must not be null: the !! throws NullPointerException before anything is written.
        sharedPreferences.edit().putBoolean(USER_REGISTED_SUCESSFULLY,value!!).commit()

    }

    fun getUserRegistered(sharedPreferences: SharedPreferences):Boolean{
        // Returns false both when the flag was stored as false and when it was never stored, so
        // callers cannot tell the two apart.
        return sharedPreferences.getBoolean(USER_REGISTED_SUCESSFULLY,false)

    }

    fun getSupportNumber( sharedPreferences: SharedPreferences): String {
        return sharedPreferences.getString(SUPPORT_NUMBER,"");
    }

    fun setSupportNumber(sharedPreferences:SharedPreferences, value: String) {
        sharedPreferences.edit().putString(SUPPORT_NUMBER,value).commit()
    }
    /**
     * These are the key names under which values are stored in the preferences file. Renaming one
     * makes values saved under the old name unreachable through these methods.
     */
    companion object {
        private lateinit var USER_SECURITY_HASH : String
        private lateinit var USER_LOGIN_SALT : String
        private lateinit var USER_ID : String
        private lateinit var USER_MOBILE : String
        private lateinit var USER_EMAIL : String
        private lateinit var USER_NAME : String
        private lateinit var SUPPORT_NUMBER : String
        private lateinit var USER_REGISTED_SUCESSFULLY: String
        private lateinit var USER_ADDRESS1 : String
        private lateinit var USER_ADDRESS2 : String
        private lateinit var USER_ADDRESS3 : String
        private lateinit var USER_ADDRESS_LANDMARK : String
        private lateinit var USER_ADDRESS_CITY : String
        private lateinit var PINCODE_ID : String
        private lateinit var STATES_ID : String
        private lateinit var STATES_NAME : String
        private lateinit var COUPON_LENGTH : String
        private lateinit var USER_MOBILE_SECOUNDARY : String
        private lateinit var GROUPS_ID : String
        private lateinit var PINCODE : String
        private lateinit var IS_PROFILE_FILL : String
        private lateinit var USER_FIRM_NAME : String
        private lateinit var DATE_OF_JOINING : String
        private lateinit var USER_TYPES_ID : String


        /**
         * Runs when the class is first initialised, before any method can read a key. A lateinit
         * key read before this block assigns it would throw UninitializedPropertyAccessException.
         */
        init {
            USER_SECURITY_HASH = "user_security_hash"
            USER_LOGIN_SALT = "user_login_salt"
            USER_ID = "user_id"
            USER_MOBILE = "user_mobile"
            USER_EMAIL = "user_email"
            USER_NAME = "user_name"
            SUPPORT_NUMBER = "support_number"
            USER_REGISTED_SUCESSFULLY = "register_sucessfully"
            USER_ADDRESS1 = "user_address1"
            USER_ADDRESS2 = "user_address2"
            USER_ADDRESS3 = "user_address3"
            USER_ADDRESS_LANDMARK = "user_address_landmark"
            USER_ADDRESS_CITY = "user_address_city"
            PINCODE_ID = "pincode_id"
            STATES_ID = "states_id"
            STATES_NAME = "states_name"
            COUPON_LENGTH = "coupon_length"
            USER_MOBILE_SECOUNDARY = "user_mobile_secondary"
            GROUPS_ID = "groups_id"
            PINCODE = "pincode"
            IS_PROFILE_FILL = "is_profile_fill"
            USER_FIRM_NAME = "user_firm_name:"
            DATE_OF_JOINING = "date_of_joining"
            USER_TYPES_ID = "user_types_id"
        }


    }
}
