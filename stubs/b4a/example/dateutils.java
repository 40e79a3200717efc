// Stand-in for the date utilities module: the program only names the type.
package b4a.example;

public class dateutils {
}
