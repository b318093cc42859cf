/*
 * Checks signed values and turns verified rank data into fixed display strings. Each sign* check
 * builds a key=value string from its arguments plus a fixed key and hashes it with
 * SecretUtil.stringToShar256. It then compares the result with the supplied sign. The four
 * setMy*Level methods read one rank object from a UserDetail, verify it through signRank, and map
 * levels 0 to 9 to literal strings. Anything unverified or out of range gets the default "80".
 */
package com.EvlaLio.MSchat.utils;

import com.EvlaLio.MSchat.domain.UserDetail;

public class SignUtils {
    /**
     * Hashes the text "_id=<_id>&user_level=<user_level>&key=" followed by the fixed key, then
     * checks that the hash equals sign. For example, level 3 and id "42" hash
     * "_id=42&user_level=3&key=" plus the key.
     */
    public static boolean signLevel(int user_level,String _id,String sign){
        String md5_old = "_id="+_id+"&user_level="+user_level+"&key="+"YOUR_SIGN_KEY";
        String _sign = SecretUtil.stringToShar256(md5_old);
        // String.equals is exact and case-sensitive, so the sign must match the hash output
        // character for character. A null sign throws NullPointerException instead of returning
        // false.
        if(sign.equals(_sign)){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Same scheme over balance and withdraw_balance, in that order. The values are taken as text,
     * so "10" and "10.0" hash differently.
     */
    public static boolean signBalance(String balance,String withdraw_balance,String sign){
        String md5_old = "balance="+balance+"&withdraw_balance="+withdraw_balance+"&key="+"YOUR_SIGN_KEY";
        String _sign = SecretUtil.stringToShar256(md5_old);
        if(sign.equals(_sign)){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Puts _id before rank in the hashed text. The setMy*Level methods below depend on this field
     * order.
     */
    public static boolean signRank(String rank,String _id,String sign){
        String md5_old = "_id="+_id+"&rank="+rank+"&key="+"YOUR_SIGN_KEY";
        String _sign = SecretUtil.stringToShar256(md5_old);
        if(sign.equals(_sign)){
            return true;
        }
        else{
            return false;
        }
    }

    public static boolean signIdentity(String user_id,String sign){
        String md5_old = "user_id="+user_id+"&key="+"YOUR_SIGN_KEY";
        String _sign = SecretUtil.stringToShar256(md5_old);
        if(sign.equals(_sign)){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Builds exactly the same string as signIdentity, so any sign accepted by one is accepted by
     * the other for the same user_id.
     */
    public static boolean signSuperAdmin(String user_id,String sign){
        String md5_old = "user_id="+user_id+"&key="+"YOUR_SIGN_KEY";
        String _sign = SecretUtil.stringToShar256(md5_old);
        if(sign.equals(_sign)){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Needs no signature. It returns true only when user_id equals one of the three listed
     * strings, and a null user_id throws NullPointerException.
     */
    public static boolean signSupport(String user_id){
        if(user_id.equals("25") || user_id.equals("26") || user_id.equals("27")){
            return true;
        }
        else{
            return false;
        }
    }

    //设置我的魅力等级
    public static String setMyCharmLevel(UserDetail userDetail,String _id){
        // "80" is returned when charm is null, when its sign fails signRank against _id, or when
        // the level is outside 0 to 9.
        String rank = "80";
        if(userDetail.charm!=null){
            int level = userDetail.charm.getRank();
            String sign = userDetail.charm.getSign();
            // level+"" turns the int into the same text that was signed; for example, 2 becomes
            // "2".
            if(signRank(level+"",_id,sign)){
                LogUtil.i("medal","魅力值-->"+userDetail.charm.getRank());
                if(level == 0){
                    rank = "120";
                }
                else if(level ==1){
                    rank = "118";
                }
                else if(level ==2){
                    rank = "110";
                }
                else if(level >2 && level <10){
                    rank = "102";
                }
            }
        }
        return rank;
    }

    //设置我的富豪等级
    public static String setMyRichLevel(UserDetail userDetail,String _id){
        // Same flow as setMyCharmLevel, but on riche, mapping 0, 1, 2 and 3 to 9 to "121", "119",
        // "115" and "106".
        String rank = "80";
        if(userDetail.riche!=null){
            int level = userDetail.riche.getRank();
            String sign = userDetail.riche.getSign();
            if(signRank(level+"",_id,sign)){
                if(level == 0){
                    rank = "121";
                }
                else if(level ==1){
                    rank = "119";
                }
                else if(level ==2){
                    rank = "115";
                }
                else if(level >2 && level <10){
                    rank = "106";
                }
            }
        }
        return rank;
    }

    //设置UTO我的魅力等级
    public static String setMyUTOCharmLevel(UserDetail userDetail,String _id){
        // Same mapping as setMyRichLevel applied to popularity, with ".1" appended to each
        // verified value; for example, level 1 gives "119.1".
        String rank = "80";
        if(userDetail.popularity!=null){
            int level = userDetail.popularity.getRank();
            String sign = userDetail.popularity.getSign();
            if(signRank(level+"",_id,sign)){
                if(level == 0){
                    rank = "121.1";
                }
                else if(level ==1){
                    rank = "119.1";
                }
                else if(level ==2){
                    rank = "115.1";
                }
                else if(level >2 && level <10){
                    rank = "106.1";
                }
            }
        }
        return rank;
    }

    //设置UTO我的富豪等级
    public static String setMyUTORichLevel(UserDetail userDetail,String _id){
        // Same mapping again for distinction, with ".2" appended; for example, a verified level 0
        // gives "121.2".
        String rank = "80";
        if(userDetail.distinction!=null){
            int level = userDetail.distinction.getRank();
            String sign = userDetail.distinction.getSign();
            if(signRank(level+"",_id,sign)){
                if(level == 0){
                    rank = "121.2";
                }
                else if(level ==1){
                    rank = "119.2";
                }
                else if(level ==2){
                    rank = "115.2";
                }
                else if(level >2 && level <10){
                    rank = "106.2";
                }
            }
        }
        return rank;
    }

}
