package model;

public class Order implements java.io.Serializable {

}
