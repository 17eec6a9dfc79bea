/*
 * Empty Serializable class with no fields or methods.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;

public class ResReply implements Serializable {
}
