/*
 * Contract for fetching one page of collection items by page and size.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyCollection;

public interface MyCollectionModel {
    void getCollection(int page, int size);
}
