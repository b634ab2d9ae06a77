package com.torroren.business.view.excelview;

/**
 * Taps on the cells of a table laid out by ExcelLayoutManager. Positions are the adapter
 * positions of the area tapped; a listener implements the events it needs.
 */
public class ExcelCellEvents {

    public interface ExcelCellListener {
        default void onCornerClick(int position) {
        }

        default void onColumnHeaderClick(int position) {
        }

        default void onRowHeaderClick(int position) {
        }

        default void onRowClick(int rowPosition) {
        }

        default void onRowCellClick(int position) {
        }

        default void onCellClick(int position) {
        }

        default void onCellTouch(int position) {
        }

        default void onCellLongClick(int position) {
        }
    }
}
