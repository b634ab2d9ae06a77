/*
 * Stores an immutable width and height pair and derives new Size objects by dividing or scaling,
 * with each result rounded toward zero.
 */
package image.io;

public class Size {

  public static final String SEPARATOR = "x";
  public static final int DEFAULT_CAPACITY = 9;

  public final int width;
  public final int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(DEFAULT_CAPACITY);
    stringBuilder.append(width).append(SEPARATOR).append(
        height);
    return stringBuilder.toString();
  }

  /**
   * Integer division: new Size(7, 5).divide(2) gives 3x2, and a value of 0 throws
   * ArithmeticException.
   */
  public Size divide(int value) {
    return new Size(width / value, height / value);
  }

  public Size scale(float value) {
    return new Size((int)(width * value), (int)(height * value));
  }

  /**
   * A behavior of 0 or 180 keeps the order and 90 or 270 swaps it, so new Size(640, 480, 90) is
   * 480x640; -90 % 180 is -90, so -90 swaps too.
   */
  public Size(int width, int height, int behavior) {
    if (behavior % 180 == 0) {
      this.width = width;
      this.height = height;
    } else {
      // Quarter-turn orientation: swap the dimensions.
      this.width = height;
      this.height = width;
    }
  }
}
