package ch;

public class TitleColumn implements java.io.Serializable {

}
