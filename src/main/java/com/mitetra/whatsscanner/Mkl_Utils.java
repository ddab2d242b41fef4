/*
 * Static fields shared between screens; Mkl_Sub_list reads and clears catagory.
 */
package com.mitetra.whatsscanner;

public class Mkl_Utils {

	public static String catagory;
	public static int catagory_id;
	public static String catagory_data;

}
