package health;

/** Body mass index from a weight and a height. */
public interface BmiCalculator {
    double calculate(double weight, double height);
}
