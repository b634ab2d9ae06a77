package model;

public class TableRowItem implements java.io.Serializable {

}
