/*
 * Event carrying the index of the shop home tab to switch to. The index is fixed when the event is
 * created.
 */
package com.norsalia.users.event;

/**切换优选首页的tab：0首页，2购物车*/
public class ChangeYouXuanTabEvent {
    private int tab;

    public ChangeYouXuanTabEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() { return tab; }
}
