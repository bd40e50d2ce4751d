/*
 * Holds an item's direction, position and size and implements IItemInfo by returning those values
 * unchanged. Every field is set once in the constructor and has no setter.
 */
package com.nd.smartcan.appfactory.businessInterface;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

public class IItemInfoImp implements IItemInfo {
    /**
     * Stored as passed, so getDirection returns null if the constructor received null.
     */
    private ItemDirection direction = null;
    private int x = 0;
    private int y = 0;
    private int height = 0;
    private int width = 0;

    /**
     * Height comes before width in this parameter list. Swapping them at a call site compiles
     * silently and transposes the item's size.
     */
    public IItemInfoImp(ItemDirection direction, int x, int y, int height, int width) {
        this.direction = direction;
        this.x = x;
        this.y = y;
        this.height = height;
        this.width = width;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public ItemDirection getDirection() {
        return this.direction;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

}
