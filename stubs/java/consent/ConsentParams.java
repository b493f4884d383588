package consent;

/** Stand-in for the consent SDK's request parameters (see ConsentPlatform). */
public class ConsentParams {
    public static class Builder {
        public ConsentParams build() {
            return new ConsentParams();
        }
    }
}
