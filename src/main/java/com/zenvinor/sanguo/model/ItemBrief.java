/*
 * Holds an item's image path, title and summary, tied to the GenData passed in.
 */
package com.zenvinor.sanguo.model;

public class ItemBrief
{

    public String imagePath;
    public String title;
    public String summary;
    final GenData session;

    public ItemBrief(GenData data)
    {
        session = data;
    }
}
