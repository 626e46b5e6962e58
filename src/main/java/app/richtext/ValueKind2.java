package app.richtext;

public enum ValueKind2 {
    ETA, THETA, GAMMA, DELTA, EPSILON, ZETA, IOTA, KAPPA, LAMBDA, MU, NU
}
