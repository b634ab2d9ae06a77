package model;

/**
 * A column header of the technicians' results table: the salary tables' header (name, sort
 * state, column total) under the name the results screen uses.
 */
public class TableTitleItem extends HeaderTab {

    public TableTitleItem(String name, int sortState) {
        super(name, sortState);
    }
}
