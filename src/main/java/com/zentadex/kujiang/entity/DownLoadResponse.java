/*
 * An empty type with no fields or methods.
 */
package com.zentadex.kujiang.entity;

public class DownLoadResponse {
}
