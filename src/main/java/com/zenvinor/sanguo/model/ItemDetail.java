/*
 * Holds an item's label, description, tag and icon path, tied to the GenData passed in.
 */
package com.zenvinor.sanguo.model;

public class ItemDetail
{
    public String label;
    public String description;
    public String tag;
    public String iconPath;
    final GenData session;
    
    public ItemDetail(GenData data)
    {
        session = data;
    }
}
