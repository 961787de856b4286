/*
 * Declares an empty class with no fields or methods.
 */
package com.dradalio.mixiaoshu.model.mine;

public class BmiInfoBean {
}
