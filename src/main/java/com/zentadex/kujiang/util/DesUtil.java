/*
 * Encrypts and decrypts byte arrays with DES, building the key from the bytes of a string and
 * using the JCE provider's default mode and padding for the "DES" transformation. Both methods
 * repeat the same key setup; encrypt catches every Throwable and returns null, while decrypt lets
 * exceptions reach the caller.
 */
package com.zentadex.kujiang.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtil {
	
	    public static byte[] encrypt(byte[] data, String key) {
	        byte[] bt = null;
	    	try {
	            // 一个随机数生成器
	            SecureRandom sr = new SecureRandom();
	            // DESKeySpec uses the first 8 bytes of the key in the platform default charset and
	            // throws when fewer than 8 are present.
	            DESKeySpec dks = new DESKeySpec(key.getBytes());

	            // 创建一个密匙工厂
	            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

	            // 将DESKeySpec 对象转换成SecretKey 对象
	            SecretKey securekey = keyFactory.generateSecret(dks);

	            // Cipher对象实际完成加解密操作
	            Cipher cipher = Cipher.getInstance("DES");
	            
	            // 用密匙初始化 Cipher 对象
	            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

	            // 正式执行加密操作
	            bt = cipher.doFinal(data);

	        } catch (Throwable e) {
	            e.printStackTrace();
	        }

	        return bt;
	    }

	    /**
	     * Throws rather than returning null, so callers must catch; a key under 8 bytes fails at
	     * the DESKeySpec step.
	     */
	    public static byte[] decrypt(byte[] src, String pwd) throws Exception {

	        // 随机数源
	        SecureRandom sr = new SecureRandom();
	        // 从原始密匙数据创建一个DESKeySpec对象
	        DESKeySpec dks = new DESKeySpec(pwd.getBytes());

	        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
	        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

	        SecretKey securekey = keyFactory.generateSecret(dks);

	        // Cipher对象实际完成解密操作
	        Cipher cipher = Cipher.getInstance("DES");

	        // 用密匙初始化Cipher对象
	        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

	        // 正式执行解密操作

	        return cipher.doFinal(src);

	        }

 }
