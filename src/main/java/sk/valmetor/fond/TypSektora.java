/*
 * Lists the five sector types; toString returns each constant's own lower-case name, and the
 * trailing empty string is reached by none of these constants.
 */
package sk.valmetor.fond;

public enum TypSektora {
    technology ,
    healthcare,
    energy,
    financial,
    services;

    @Override
    public String toString() {
        switch (this) {
            case technology:
                return "technology";
            case healthcare:
                return "healthcare";
            case energy:
                return "energy";
            case financial:
                return "financial";
            case services:
                return "services";
        }

        return "";

    }
}
